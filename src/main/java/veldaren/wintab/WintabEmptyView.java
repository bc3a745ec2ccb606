package veldaren.wintab;

import java.awt.Dimension;
import java.awt.Font;

/**
 * Display with nothing to show: every action is a no-op and getSize returns null, which callers
 * must allow. Subclasses hear only what they override: a font change (onFontChanged), the view
 * being shown, hidden, selected or deselected, and say whether it is active and available (both
 * by default); it is enabled while both hold.
 */
public class WintabEmptyView implements WintabDisplay {

	@Override
	public Dimension getSize() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return isActive() && isAvailable();
	}

	public boolean isActive() {
		return true;
	}

	public boolean isAvailable() {
		return true;
	}

	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void clear() {
	}

	@Override
	public void applyFont(Font value) {
		onFontChanged(value);
	}

	public void onFontChanged(Font font) {
	}

	public void onShown() {
	}

	public void onHidden() {
	}

	public void onSelected() {
	}

	public void onDeselected() {
	}

	@Override
	public void relayout() {
	}
}
