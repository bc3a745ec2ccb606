/*
 * Builds both cursors once, when the class loads. Each is a 16x16 ARGB image with a white disc of
 * diameter 10 at (3,3) and a coloured disc of diameter 8 at (4,4), which leaves a one-pixel white
 * rim, and its hotspot is at (8,8), the disc's centre. In a headless environment, or when the
 * toolkit refuses a custom cursor with a runtime exception, the predefined hand cursor is used
 * instead.
 */
package jclicktrader.columns.renders;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * The mouse cursors shown over price cells that trade on a click: one over bid prices, one over
 * ask prices (a blue or red dot: the colours are a guess; the hand cursor where no custom cursor can be made).
 */
public final class PriceCursors
{
	public static final Cursor BID_CURSOR = create( new Color( 0, 90, 200), "bid");
	public static final Cursor ASK_CURSOR = create( new Color( 200, 30, 30), "ask");

	private PriceCursors() {
	}

	private static Cursor create( Color color, String name) {
		if ( GraphicsEnvironment.isHeadless())
			return Cursor.getPredefinedCursor( Cursor.HAND_CURSOR);
		BufferedImage image = new BufferedImage( 16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor( Color.WHITE);
		g.fillOval( 3, 3, 10, 10);
		g.setColor( color);
		g.fillOval( 4, 4, 8, 8);
		g.dispose();
		try {
			return Toolkit.getDefaultToolkit().createCustomCursor( image, new Point( 8, 8), name);
		} catch ( RuntimeException e) {
			return Cursor.getPredefinedCursor( Cursor.HAND_CURSOR);
		}
	}
}
