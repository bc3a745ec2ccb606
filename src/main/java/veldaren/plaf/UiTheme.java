/*
 * Gives the program's widgets their colours from the UIManager, one look-and-feel key per colour
 * with a fixed fallback when the look defines none. Nothing is cached, and the single shared
 * instance holds no state.
 */
package veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the current look and feel under the names the program's widgets paint with; each
 * is read from the UIManager when asked for, so a look-and-feel change is followed.
 */
public class UiTheme {
    /**
     * The only instance; getInstance and instance both return it.
     */
    private static final UiTheme INSTANCE = new UiTheme();

    public static UiTheme getInstance() {
        return INSTANCE;
    }

    public static UiTheme instance() {
        return INSTANCE;
    }

    /**
     * Falls back only when the key is missing, never to replace a colour the look does define.
     */
    private static Color color(String key, Color fallback) {
        Color c = UIManager.getColor(key);
        return c != null ? c : fallback;
    }

    public Color getBackground() {
        return color("Panel.background", Color.LIGHT_GRAY);
    }

    public Color getForeground() {
        return color("Panel.foreground", Color.BLACK);
    }

    public Color getTextColor() {
        return color("Label.foreground", Color.BLACK);
    }

    public Color getSecondaryTextColor() {
        return color("Label.disabledForeground", Color.GRAY);
    }

    /**
     * Reads the same key as getTextColor, so both give the same colour.
     */
    public Color getStatusColor() {
        return color("Label.foreground", Color.BLACK);
    }

    public Color getTableBackground() {
        return color("Table.background", Color.WHITE);
    }

    /**
     * Rows share the table background; only alternate rows differ.
     */
    public Color getRowBackground() {
        return getTableBackground();
    }

    /** Background of every other table row: the look's alternate row colour or a shade darker. */
    public Color getAltRowBackground() {
        Color c = UIManager.getColor("Table.alternateRowColor");
        if (c != null) {
            return c;
        }
        Color base = getTableBackground();
        // Darkens each channel by 12, floored at 0: white (255, 255, 255) becomes (243, 243, 243),
        // and a channel of 5 becomes 0.
        return new Color(Math.max(base.getRed() - 12, 0), Math.max(base.getGreen() - 12, 0), Math.max(base.getBlue() - 12, 0));
    }

    public Color getHeaderBackground() {
        // Falls back through getBackground, so with neither key set this is light grey.
        return color("TableHeader.background", getBackground());
    }

    public Color getToolbarBackground() {
        return color("ToolBar.background", getBackground());
    }

    public Color getArrowColor() {
        return color("ComboBox.buttonDarkShadow", Color.DARK_GRAY);
    }

    public Color getDefaultButtonColor() {
        return color("Button.select", Color.GRAY);
    }

    public Color getFocusColor() {
        return color("Button.focus", Color.BLUE);
    }

    public Color getTrackColor() {
        return color("ScrollBar.track", Color.LIGHT_GRAY);
    }
}
