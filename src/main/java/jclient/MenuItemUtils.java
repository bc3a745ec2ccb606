/*
 * Static helpers for how menu items look.
 */
package jclient;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * Helpers for menu items.
 */
public final class MenuItemUtils {

    private MenuItemUtils() {
    }

    /** Shows the item's text in bold while it is highlighted, plain after. */
    public static void highlight(JMenuItem item, boolean highlighted) {
        Font font = item.getFont();
        // An item with no font yet is left as it is. Otherwise deriveFont restyles the current
        // font and keeps its family and size.
        if (font != null) {
            item.setFont(font.deriveFont(highlighted ? Font.BOLD : Font.PLAIN));
        }
    }
}
