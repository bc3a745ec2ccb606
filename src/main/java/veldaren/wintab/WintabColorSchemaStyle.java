/*
 * Maps each scheme to the background colour a tab's content should take, with null meaning leave
 * it alone.
 */
package veldaren.wintab;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colour scheme of a window tab's content. DEFAULT keeps the look and feel's own background.
 */
public enum WintabColorSchemaStyle {
    DEFAULT,
    IBIS_BLACK,
    POPUP;

    /**
     * Background of the scheme, or null where the component keeps its default background.
     */
    public Color background() {
        switch (this) {
            case IBIS_BLACK:
                return Color.BLACK;
            case POPUP:
                // Looked up on each call, so it follows the current look and feel and may be null.
                return UIManager.getColor("PopupMenu.background");
            default:
                return null;
        }
    }
}
