/*
 * Holds fixed colours, and colours read from the Swing look and feel through UIManager, with a
 * fallback when the look and feel has no such key. The order colours are those of ColorScheme.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of order buttons, headers and menus.
 */
public final class ColorPalette
{
	private ColorPalette() {
	}

	/**
	 * UIManager gives null for a missing key, hence the fallback.
	 */
	private static Color ui( String key, Color fallback) {
		Color c = UIManager.getColor( key);
		return c != null ? c : fallback;
	}

	/**
	 * These are the same objects as ColorScheme's, so buy and sell look the same in both classes.
	 */
	public static final Color BUY_COLOR                 = ColorScheme.BUY;
	public static final Color SELL_COLOR                = ColorScheme.SELL;
	public static final Color BUY_HIGHLIGHT             = new Color( 153, 153, 255);
	public static final Color CANCEL_COLOR              = Color.gray;
	/**
	 * Read once, when the class is loaded. A look and feel set later does not change these fields,
	 * while disabledForeground reads UIManager on every call.
	 */
	public static final Color HEADER_BACKGROUND         = ui( "TableHeader.background", new Color( 238, 238, 238));
	public static final Color LABEL_FOREGROUND          = ui( "Label.foreground", Color.black);
	public static final Color MENU_BUTTON_NORMAL        = ui( "Button.foreground", Color.black);
	public static final Color MENU_BUTTON_ALERT         = ColorScheme.SELL;
	public static final Color OVERLAY_BUTTON_BACKGROUND = ui( "Button.background", new Color( 238, 238, 238));

	/** Chart colours offered under their palette ids (cybezo.settings.ConstantChartColor). */
	public static final Color CHART_26 = new Color( 255, 102, 0);
	public static final Color CHART_27 = new Color( 0, 102, 102);
	public static final Color CHART_32 = new Color( 102, 51, 0);
	public static final Color CHART_34 = new Color( 51, 102, 255);
	public static final Color CHART_52 = new Color( 0, 128, 128);
	public static final Color CHART_53 = new Color( 128, 0, 0);

	public static Color disabledForeground() {
		return ui( "Label.disabledForeground", Color.gray);
	}

	public static Color getDisabledTextColor() {
		return disabledForeground();
	}
}
