package jalrorio;

import java.util.Comparator;

import elrelin.ContractDefinition;

/** An order of contract definitions (ChoiceListModel.COMPARATOR: expiry, strike, right, conid). */
public interface ContractComparator extends Comparator<ContractDefinition> {
}
