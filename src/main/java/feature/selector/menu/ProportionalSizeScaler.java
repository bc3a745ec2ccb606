/*
 * Size scaler that shrinks both sides by the same factor.
 */
package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Scales width and height by the animation's value.
 */
class ProportionalSizeScaler implements SizeScaler {

	@Override
	public Dimension scale(Dimension size, JComponent menu, double value) {
		// The casts truncate toward zero: a 101x41 item at value 0.5 becomes 50x20.
		return new Dimension((int) (size.width * value), (int) (size.height * value));
	}
}
