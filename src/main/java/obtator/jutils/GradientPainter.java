/*
 * A Swing Timer drives the fade. The constructor paints the first colour and starts the timer.
 * Each tick advances step and picks the colour matching how far the fade has got, and the last
 * tick stops the timer and sets the final colour.
 */
package obtator.jutils;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Fades a component's background through a row of colours once, to draw the eye to it; the
 * fade starts when the painter is created and ends on the last colour.
 */
public class GradientPainter
{
	private final JComponent target;
	private final Color[] colors;
	private final Timer timer;
	private int step;

	/**
	 * @param durationMs how long the whole fade takes
	 * @param steps      how many colour changes the fade makes
	 */
	public GradientPainter( JComponent target, Color[] colors, int durationMs, int steps) {
		this.target = target;
		this.colors = colors;
		// The interval is the duration divided over the steps, at least 1 ms; 1000 ms over 10
		// steps ticks every 100 ms.
		timer = new Timer( Math.max( 1, durationMs / Math.max( 1, steps)), e -> next( steps));
		target.setBackground( colors[0]);
		timer.start();
	}

	private void next( int steps) {
		step++;
		if (step >= steps) {
			timer.stop();
			target.setBackground( colors[colors.length - 1]);
			return;
		}
		// Spreads the steps over the colours: with 4 colours and 8 steps, step 3 shows colors[1]
		// and step 7 shows colors[3].
		target.setBackground( colors[step * colors.length / steps]);
	}

	/** The colours from one colour to the other in the given number of even steps, both ends included. */
	public static Color[] createColors( Color from, Color to, int steps) {
		Color[] colors = new Color[steps];
		for (int i = 0; i < steps; i++) {
			// A single step gives only the target colour; alpha is not carried over.
			double f = steps == 1 ? 1 : (double) i / (steps - 1);
			colors[i] = new Color(
					mix( from.getRed(), to.getRed(), f),
					mix( from.getGreen(), to.getGreen(), f),
					mix( from.getBlue(), to.getBlue(), f));
		}
		return colors;
	}

	private static int mix( int a, int b, double f) {
		return (int) Math.round( a + (b - a) * f);
	}
}
