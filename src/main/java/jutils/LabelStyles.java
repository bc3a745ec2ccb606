/*
 * Static helpers that set a label's text colour to Palette.POSITIVE or Palette.NEGATIVE and leave
 * its background as it is.
 */
package jutils;

import javax.swing.JLabel;

/**
 * Colours a value label as a gain or a loss.
 */
public final class LabelStyles
{
	private LabelStyles() {
	}

	public static void applyPositiveStyle( JLabel label) {
		label.setForeground( Palette.POSITIVE);
	}

	public static void applyNegativeStyle( JLabel label) {
		label.setForeground( Palette.NEGATIVE);
	}
}
