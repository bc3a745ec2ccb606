/*
 * Static helpers that derive painting colours from a base colour by linear mixing, channel
 * scaling, or a brightness test that picks a light or dark result. All channel arithmetic goes
 * through clamp, and brightness weights green most and blue least.
 */
package obtator.jutils;

import java.awt.Color;

/**
 * Colour arithmetic for painting.
 */
public final class ColorUtils
{
	private ColorUtils() {
	}

	private static int clamp( double v) {
		// Rounds, then limits the value to 0..255, so 300.4 gives 255 and -3 gives 0.
		return (int) Math.max( 0, Math.min( 255, Math.round( v)));
	}

	/** The mix of the colours: fraction 0 gives from, 1 gives to. */
	public static Color blend( Color from, Color to, double fraction) {
		// Fractions outside 0..1 are clamped. Example: from (0,0,0) to (200,100,50) at 0.25 gives
		// (50,25,13), since 12.5 rounds up.
		double f = Math.max( 0, Math.min( 1, fraction));
		return new Color(
			clamp( from.getRed() + ( to.getRed() - from.getRed()) * f),
			clamp( from.getGreen() + ( to.getGreen() - from.getGreen()) * f),
			clamp( from.getBlue() + ( to.getBlue() - from.getBlue()) * f),
			clamp( from.getAlpha() + ( to.getAlpha() - from.getAlpha()) * f));
	}

	/** The half-way mix of the colours. */
	public static Color blend( Color a, Color b) {
		return blend( a, b, 0.5);
	}

	/** The colour with each channel multiplied by the factor. */
	public static Color scale( Color c, float factor) {
		// Alpha is kept. A factor above 1 brightens, but channels stop at 255, so 200 at 1.5
		// becomes 255.
		return new Color( clamp( c.getRed() * factor), clamp( c.getGreen() * factor), clamp( c.getBlue() * factor), c.getAlpha());
	}

	public static Color darker( Color c) {
		return c.darker();
	}

	public static Color withAlpha( Color c, int alpha) {
		return new Color( c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

	/** Perceived brightness, 0 to 255. */
	private static double brightness( Color c) {
		return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue();
	}

	/** Black on light colours, white on dark ones. */
	public static Color contrastColor( Color background) {
		// Example: pure red (255,0,0) has a brightness of about 76.2, below 128, so white is
		// chosen.
		return brightness( background) >= 128 ? Color.black : Color.white;
	}

	/** The colour turned lighter when dark and darker when light, so it stands out from itself. */
	public static Color contrast( Color c) {
		return brightness( c) >= 128 ? c.darker().darker() : c.brighter().brighter();
	}

	/** A selected-state variant of the background: a little darker, or lighter when dark. */
	public static Color highlight( Color background) {
		// Light backgrounds are scaled to 85%, so white becomes (217,217,217); dark ones move a
		// fifth of the way to white.
		return brightness( background) >= 128 ? scale( background, 0.85f) : blend( background, Color.white, 0.2);
	}

	/** True when the colours are too alike to tell apart. */
	public static boolean isTooClose( Color a, Color b) {
		if ( a == null || b == null)
			return false;
		// Only brightness is compared, so different hues of equal brightness count as too close; a
		// null colour never does.
		return Math.abs( brightness( a) - brightness( b)) < 40;
	}
}
