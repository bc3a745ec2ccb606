/*
 * A one-method callback; the CalendarEntry it receives holds the legs in the form a combo request
 * encodes them.
 */
package jalrorio;

import elrelin.ContractDefinition;

/**
 * Told when a combo's definition is built: the combo contract's definition and its legs.
 */
public interface ComboBuildListener {
	void onBuilt(ContractDefinition definition, CalendarEntry legs);
}
