/*
 * Holds constant colours. The panel background is read from UIManager once, at class load, with a
 * fixed fallback when the look and feel has none.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Named colours of tables and panels.
 */
public final class Colors
{
	private Colors() {
	}

	/** Bars the user flagged on a chart. */
	public static final Color FLAGGED = new Color(255, 140, 0);

	/** Marks rows and grids that need attention. */
	public static final Color PINK = Color.pink;

	public static final Color PANEL_BACKGROUND;
	static {
		Color c = UIManager.getColor( "Panel.background");
		PANEL_BACKGROUND = c != null ? c : new Color( 238, 238, 238);
	}
}
