/*
 * A position condition whose label the caller supplies and whose key is always "Position". All its
 * behaviour is inherited.
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

/** The condition on the position held in the contract. */
public class PositionCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	public PositionCondition(PositionHelper context, String label) {
		super(context, label, "Position");
	}
}
