/*
 * Holds shared Icon constants that are drawn in code instead of loaded from images.
 */
package jutils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons drawn in code.
 */
public final class Icons
{
	/** The icon of a plain menu item: a blank the size of a menu icon, so item texts line up. */
	public static final Icon ITEM = new Icon() {
		// Paints nothing, so the icon only reserves 16 by 16 pixels of space.
		@Override
		public void paintIcon( Component c, Graphics g, int x, int y) {
		}

		@Override
		public int getIconWidth() {
			return 16;
		}

		@Override
		public int getIconHeight() {
			return 16;
		}
	};

	private Icons() {
	}
}
