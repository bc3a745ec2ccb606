/*
 * Immutable risk amount with a sentinel for having no position.
 */
package talrenex.calc;

/** The risk of a position: its value at risk in the account's currency; NONE when there is no position. */
public class RiskValue {
	/**
	 * Double.MAX_VALUE marks no position. isNone compares against it, so any RiskValue built from
	 * MAX_VALUE also counts as none.
	 */
	public static final RiskValue NONE = new RiskValue( Double.MAX_VALUE);

	private final double value;

	public RiskValue( double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public boolean isNone() {
		return value == Double.MAX_VALUE;
	}
}
