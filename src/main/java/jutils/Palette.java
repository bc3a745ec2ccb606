/*
 * Static colour constants. Most of them read a UIManager key once, when the class loads, and fall
 * back to a fixed colour when the look and feel has none.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of tables and panels, taken from the look and feel where it has them.
 */
public final class Palette
{
	private Palette() {
	}

	/**
	 * Runs during class initialisation, so a look and feel installed after Palette is first used
	 * does not change these colours.
	 */
	private static Color ui( String key, Color fallback) {
		Color c = UIManager.getColor( key);
		return c != null ? c : fallback;
	}

	public static final Color BACKGROUND       = ui( "Table.background", Color.white);
	public static final Color GRID             = ui( "Table.gridColor", Color.lightGray);
	/**
	 * SEPARATOR and LINE_COLOR are the same object as GRID, and HIGHLIGHT is the same object as
	 * LINE_HIGHLIGHT, so they always match.
	 */
	public static final Color SEPARATOR        = GRID;
	public static final Color LINE_COLOR       = GRID;
	public static final Color LINE_HIGHLIGHT   = ui( "Table.selectionBackground", new Color( 184, 207, 229));
	public static final Color HIGHLIGHT        = LINE_HIGHLIGHT;
	public static final Color HIGHLIGHT_BORDER = ui( "Table.focusCellHighlightBorder.color", new Color( 99, 130, 191));
	public static final Color HINT_FOREGROUND  = ui( "Label.disabledForeground", Color.gray);
	public static final Color SECONDARY        = ui( "Table.alternateRowColor", new Color( 242, 242, 242));
	/**
	 * TERTIARY, LINK, POSITIVE and NEGATIVE are fixed colours that ignore the look and feel.
	 */
	public static final Color TERTIARY         = new Color( 230, 230, 230);
	public static final Color LINK             = new Color( 0, 102, 204);
	/** Gains, losses and no change. */
	public static final Color POSITIVE         = new Color( 0, 128, 0);
	public static final Color NEGATIVE         = new Color( 192, 0, 0);
	public static final Color NEUTRAL          = ui( "Label.foreground", Color.black);
}
