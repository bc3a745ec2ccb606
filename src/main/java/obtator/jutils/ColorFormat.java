/*
 * toHex writes each channel as two lowercase hex digits and ignores alpha; Color(255, 128, 0)
 * gives "#ff8000".
 */
package obtator.jutils;

import java.awt.Color;

/**
 * Colours written for HTML.
 */
public final class ColorFormat
{
	private ColorFormat() {
	}

	/** The colour as "#rrggbb"; no colour (null, as Styles.DEFAULT's header colour) gives "". */
	public static String toHex( Color color) {
		if ( color == null)
			return "";
		return String.format( "#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
}
