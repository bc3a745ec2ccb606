/*
 * Enum of foreground and background pairs for value labels, plus static helpers that recolour a
 * label's text. Each constant's constructor takes the foreground first, then the background.
 */
package jutils;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * The colour schemes of a value label: plain, and marked as moved up or down.
 */
public enum LabelColors
{
	PLAIN( Color.white, Color.black),
	UP( ColorScheme.PRICE_UP, Color.black),
	DOWN( ColorScheme.PRICE_DOWN, Color.black);

	private final Color foreground;
	private final Color background;

	LabelColors( Color foreground, Color background) {
		this.foreground = foreground;
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public Color getBackground() {
		return background;
	}

	/** Colours the label's text as a value that went up. */
	public static void markUp( JLabel label) {
		// Only the foreground changes: the label keeps whatever background it had, and the enum's
		// background values are not applied here or in markDown.
		label.setForeground( UP.foreground);
	}

	/** Colours the label's text as a value that went down. */
	public static void markDown( JLabel label) {
		label.setForeground( DOWN.foreground);
	}
}
