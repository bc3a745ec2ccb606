/*
 * Immutable per-leg extra data that holds only the FIX side code the leg's order uses.
 */
package jfix;

/**
 * What a combo leg carries beside its contract and ratio: its action (the FIX Side (54) code the
 * leg's order takes). DEFAULT is a buying leg.
 */
public class LegInfo {
	/**
	 * The shared default leg takes BUY's code, the character '1'.
	 */
	public static final LegInfo DEFAULT = new LegInfo(OrderSide.BUY.getCode());

	private final char m_action;

	public LegInfo(char action) {
		m_action = action;
	}

	public char getAction() {
		return m_action;
	}
}
