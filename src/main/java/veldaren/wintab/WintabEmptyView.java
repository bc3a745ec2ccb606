package veldaren.wintab;

import java.awt.Dimension;
import java.awt.Font;

/**
 * Display with nothing to show: every action is a no-op and getSize returns null, which callers
 * must allow.
 */
public class WintabEmptyView implements WintabDisplay {

	@Override
	public Dimension getSize() {
		return null;
	}

	@Override
	public boolean isEnabled() {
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
	}

	@Override
	public void relayout() {
	}
}
