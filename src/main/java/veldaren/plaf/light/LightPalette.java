/*
 * Fixed light-theme colours: a panel background, a white background and a selection colour, each a
 * shared constant.
 */
package veldaren.plaf.light;

import java.awt.Color;

/**
 * Colours of the light theme.
 */
public class LightPalette {
    private static final Color PANEL_BACKGROUND = new Color(0xF2F2F2);
    private static final Color BACKGROUND = Color.WHITE;
    private static final Color SELECTION = new Color(0xCCE0F5);

    public Color getPanelBackground() {
        return PANEL_BACKGROUND;
    }

    public Color getBackgroundColor() {
        return BACKGROUND;
    }

    public Color getSelectionColor() {
        return SELECTION;
    }
}
