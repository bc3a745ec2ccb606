/*
 * Represents a wildcard security type, used as a filter, that claims no expiry, support, display
 * or trading class.
 */
package jfix;

/**
 * Any security type (a filter that takes every type).
 */
class AnySecType extends BasicSecType {

	AnySecType() {
		// Passes "*" as both name and code, a ticker size of 0 and 2 price decimals.
		super("*", "*", 0, 2);
	}

	@Override
	public boolean hasExpiry() {
		return false;
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public boolean isDisplayable() {
		return false;
	}

	@Override
	public boolean hasTradingClass() {
		return false;
	}

	@Override
	public String displayName() {
		// The displayed label differs from the "*" name that toString returns.
		return "ANY";
	}
}
