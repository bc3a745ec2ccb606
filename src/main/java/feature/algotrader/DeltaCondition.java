/*
 * Condition row on delta that is offered only when the current contract is an option.
 */
package feature.algotrader;

import feature.algotrader.conditions.AbstractCondition;

import jclient.Contract2;

/** The condition on the delta of the algo's option; it applies to options only. */
class DeltaCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	final AlgoConditionsPanel panel;

	DeltaCondition(AlgoConditionsPanel panel, PositionHelper context, String label, String key) {
		super(context, label, key);
		this.panel = panel;
	}

	@Override
	public boolean isApplicable() {
		Contract2 contract = getContract();
		// False while no contract is set, when the security type is unknown, and for any type that
		// is not an option.
		return contract != null && contract.getSecType() != null && contract.getSecType().isOption();
	}
}
