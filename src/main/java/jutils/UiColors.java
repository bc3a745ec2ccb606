/*
 * Holds the colours the window code paints with as constants, each read once from the Swing look
 * and feel's defaults through ui, with a fixed colour used when the look and feel has no entry for
 * the key. Several constants are aliases of one another and share one Color object.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the panels, texts and borders, taken from the look and feel where it has them.
 */
public final class UiColors
{
	private UiColors() {
	}

	/**
	 * Returns the UIManager colour for the key, or the fallback when the look and feel defines
	 * none. It is called only from the field initialisers, so each colour is fixed when UiColors
	 * is first used, and a look and feel installed afterwards does not change it.
	 */
	private static Color ui( String key, Color fallback) {
		Color c = UIManager.getColor( key);
		return c != null ? c : fallback;
	}

	public static final Color background        = ui( "Panel.background", new Color( 238, 238, 238));
	public static final Color panelBackground   = background;
	public static final Color PANEL_BACKGROUND  = background;
	public static final Color PANE_BACKGROUND   = ui( "ScrollPane.background", background);
	public static final Color BUTTON_BACKGROUND = ui( "Button.background", background);
	public static final Color HEADER_BACKGROUND = ui( "TableHeader.background", background);
	public static final Color HEADER_SEPARATOR  = ui( "Table.gridColor", Color.gray);
	public static final Color textColor         = ui( "Label.foreground", Color.black);
	public static final Color SECONDARY_TEXT    = ui( "Label.disabledForeground", Color.gray);
	public static final Color HINT              = SECONDARY_TEXT;
	public static final Color highlightColor    = ui( "Table.selectionBackground", new Color( 184, 207, 229));
	public static final Color HIGHLIGHT         = ui( "Component.accentColor", new Color( 0, 102, 204));
	public static final Color SIDECAR_ACCENT    = HIGHLIGHT;
	/** The sidecar window's frame (border and pointer edges) and the fill inside it. */
	public static final Color SIDECAR_BORDER    = ui( "Component.borderColor", Color.gray);
	public static final Color SIDECAR_FILL      = ui( "Panel.background", new Color( 238, 238, 238));
	/**
	 * Unlike its neighbours, this colour never consults the look and feel.
	 */
	public static final Color LINK              = new Color( 0, 102, 204);
	public static final Color BORDER            = ui( "Component.borderColor", Color.gray);
	public static final Color BORDER_COLOR      = BORDER;
	public static final Color FIELD_FOREGROUND  = ui( "TextField.foreground", Color.black);
	public static final Color FIELD_BACKGROUND  = ui( "TextField.background", Color.white);
	/** Backgrounds of the position and underlying columns. */
	public static final Color POSITION_BG       = new Color( 230, 240, 250);
	public static final Color UNDERLYING_BG     = new Color( 245, 245, 220);
}
