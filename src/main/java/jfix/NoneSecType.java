/*
 * Placeholder security type for "none chosen": it has no expiry and no trading class, and is
 * neither supported nor displayable.
 */
package jfix;

/**
 * No security type chosen.
 */
class NoneSecType extends BasicSecType {

	NoneSecType() {
		super("NONE", "NONE", 0, 2);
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
}
