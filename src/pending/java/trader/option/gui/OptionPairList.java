package trader.option.gui;

import java.util.ArrayList;

import trader.option.data.OptionPair;

/**
 * Option pairs (the call and the put of one strike) in row order, as a chain's pair table takes
 * them in a batch (trader.option.data.OptionPairTable.addPairsFrom).
 */
public class OptionPairList extends ArrayList<OptionPair>
{
  private static final long serialVersionUID = 1L;
}
