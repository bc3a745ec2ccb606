/*
 * Holds fixed buy, sell and price colours, and panel colours read once from UIManager at class
 * load, each with a fallback.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of buy and sell, of price moves and of the scanner panels.
 */
public final class ColorScheme
{
	private ColorScheme() {
	}

	private static Color ui( String key, Color fallback) {
		Color c = UIManager.getColor( key);
		return c != null ? c : fallback;
	}

	public static final Color BUY                 = new Color( 0, 0, 255);
	public static final Color SELL                = new Color( 220, 0, 0);
	public static final Color PRICE_UP            = new Color( 0, 160, 0);
	/**
	 * The same object as SELL, so a price fall shows in the sell colour.
	 */
	public static final Color PRICE_DOWN          = SELL;
	public static final Color BACKGROUND          = ui( "Panel.background", new Color( 238, 238, 238));
	/**
	 * Falls back to BACKGROUND, which must be declared above this line to be set by the time it
	 * runs.
	 */
	public static final Color POPUP_BACKGROUND    = ui( "PopupMenu.background", BACKGROUND);
	public static final Color FOREGROUND          = ui( "Label.foreground", Color.black);
	public static final Color HIGHLIGHT           = ui( "Component.accentColor", new Color( 0, 102, 204));
	public static final Color LOCKED_TEXT_COLOR   = ui( "Label.disabledForeground", Color.gray);
	public static final Color UNLOCKED_TEXT_COLOR = FOREGROUND;

	public static Color sellColor() {
		return SELL;
	}
}
