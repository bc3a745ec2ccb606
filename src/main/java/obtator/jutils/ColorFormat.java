package obtator.jutils;

import java.awt.Color;

/**
 * Colours written for HTML.
 */
public final class ColorFormat
{
	private ColorFormat() {
	}

	/** The colour as "#rrggbb". */
	public static String toHex( Color color) {
		return String.format( "#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}
}
