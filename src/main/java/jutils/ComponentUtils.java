/*
 * Sets a component's foreground or background to a Palette colour. unhighlight puts back
 * Palette.BACKGROUND, not the colour the component had before highlight.
 */
package jutils;

import java.awt.Component;

/**
 * Marks table cells: positive and negative values by text colour, flagged ones by background.
 */
public final class ComponentUtils
{
	private ComponentUtils() {
	}

	public static void markPositive( Component c) { c.setForeground( Palette.POSITIVE); }
	public static void markNegative( Component c) { c.setForeground( Palette.NEGATIVE); }
	public static void highlight( Component c)    { c.setBackground( Palette.HIGHLIGHT); }
	public static void unhighlight( Component c)  { c.setBackground( Palette.BACKGROUND); }
}
