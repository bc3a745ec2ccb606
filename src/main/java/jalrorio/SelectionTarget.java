/*
 * A single-method receiver that LegSelectionPanel calls with each non-null pick.
 */
package jalrorio;

import elrelin.ContractDefinition;

/** Takes the contract picked for a leg. */
interface SelectionTarget {
	void select(ContractDefinition leg);
}
