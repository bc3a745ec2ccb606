/*
 * A condition on another contract's moving averages that adds only a fixed crossing flag to what
 * AbstractCondition provides.
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

/** The condition on the moving averages of another contract; crossing tells whether the price is to cross the average (rather than stay on its side). */
public class MovingAverageCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	private final boolean crossing;

	public MovingAverageCondition(PositionHelper context, boolean crossing, String label, String key) {
		// The caller's key is prefixed, so key "50" becomes "MovingAverage50".
		super(context, label, "MovingAverage" + key);
		this.crossing = crossing;
	}

	public boolean isCrossing() {
		return crossing;
	}
}
