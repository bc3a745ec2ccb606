/*
 * Wraps a single beta as an unchanging double.
 */
package feature.hedging;

/**
 * A beta the server computed; INVALID when the answer held none.
 */
public final class BetaValue {
	/**
	 * Test for this with Double.isNaN or by reference, because comparing doubleValue() with ==
	 * never matches NaN.
	 */
	public static final BetaValue INVALID = new BetaValue(Double.NaN);

	private final double m_value;

	public BetaValue(double value) {
		m_value = value;
	}

	public double doubleValue() {
		return m_value;
	}
}
