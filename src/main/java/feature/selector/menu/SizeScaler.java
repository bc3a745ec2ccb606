package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * How a menu item's size follows the menu animation's value (0 = closed, 1 = open).
 */
public interface SizeScaler {

	/** The size of an item of full size {@code size} in {@code menu} at the animation value. */
	Dimension scale(Dimension size, JComponent menu, double value);
}
