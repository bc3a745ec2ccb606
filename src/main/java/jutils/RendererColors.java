/*
 * Two colours defined elsewhere, UiColors.HINT and ColorPalette.MENU_BUTTON_ALERT, under
 * renderer-specific names.
 */
package jutils;

import java.awt.Color;

/**
 * Text colours of the message rows tables show in place of data: a notice (how long ago
 * something happened) and an alert (the row needs the user's attention).
 */
public final class RendererColors
{
	public static final Color NOTICE = UiColors.HINT;
	public static final Color ALERT  = ColorPalette.MENU_BUTTON_ALERT;

	private RendererColors() {
	}
}
