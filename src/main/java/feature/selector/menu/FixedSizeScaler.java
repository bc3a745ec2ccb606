/*
 * The scaled size comes from the given size alone; the menu argument is not read.
 */
package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Keeps the width fixed and scales the height by the animation's value (the menu unrolls).
 */
class FixedSizeScaler implements SizeScaler {

	@Override
	public Dimension scale(Dimension size, JComponent menu, double value) {
		// For example, 200x120 at 0.5 gives 200x60; the cast truncates, so 0.99 of 120 gives 118.
		return new Dimension(size.width, (int) (size.height * value));
	}
}
