/*
 * A condition on the algo's own contract's moving averages, with the same fixed crossing flag as
 * MovingAverageCondition.
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

/** The condition on the moving averages of the algo's contract; crossing tells whether the price is to cross the average (rather than stay on its side). */
public class MovingAverageThisCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	private final boolean crossing;

	public MovingAverageThisCondition(PositionHelper context, boolean crossing, String label, String key) {
		// Keys are built the same way as in MovingAverageCondition: key "20" gives
		// "MovingAverage20".
		super(context, label, "MovingAverage" + key);
		this.crossing = crossing;
	}

	public boolean isCrossing() {
		return crossing;
	}
}
