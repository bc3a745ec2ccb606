/*
 * Size scaler that ignores both the menu and the animation value.
 */
package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Leaves the size as it is: the item shows at full size all along the animation.
 */
class NoneSizeScaler implements SizeScaler {

	@Override
	public Dimension scale(Dimension size, JComponent menu, double value) {
		// A new Dimension, so a caller changing the result leaves the given size untouched.
		return new Dimension(size);
	}
}
