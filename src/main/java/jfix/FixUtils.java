/*
 * Helpers over order states, sides and field values that accept null.
 */
package jfix;

/**
 * Small checks on FIX values.
 */
public final class FixUtils {

	private FixUtils() {
	}

	/** True when the order's state is done (filled, cancelled, rejected, expired); null is not done. */
	public static boolean isDone(FixOrderState state) {
		return state != null && state.isDone();
	}

	/** The side of a FIX Side (54) code. */
	public static FixContext toSide(char side) {
		return FixContext.of(side);
	}

	/** A value is valid when it is set: not null and not blank. */
	public static boolean isValid(String value) {
		// Blank counts as unset: "  " is not valid, while " x " is.
		return value != null && !value.trim().isEmpty();
	}

	/** A symbol is flagged when it carries the flag mark (a trailing '*'). */
	// guess: no file says how a symbol is flagged
	public static boolean isFlagged(String symbol) {
		// For example, "ABC*" is flagged, and "ABC" and null are not.
		return symbol != null && symbol.endsWith("*");
	}
}
