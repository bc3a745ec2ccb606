/*
 * Two colour constants read from UIManager once, when the class loads; they fall back to black
 * text and a white field when the look and feel lacks the key.
 */
package jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of labels and fields of the scanner panels, from the look and feel where it has them.
 */
public final class ThemeColors
{
	private ThemeColors() {
	}

	private static Color ui( String key, Color fallback) {
		Color c = UIManager.getColor( key);
		return c != null ? c : fallback;
	}

	public static final Color LABEL_FOREGROUND = ui( "Label.foreground", Color.black);
	public static final Color FIELD_BACKGROUND = ui( "TextField.background", Color.white);
}
