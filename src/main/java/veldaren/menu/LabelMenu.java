/*
 * A menu item used as a bold heading that cannot be chosen. It is created through the create
 * factory.
 */
package veldaren.menu;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * Heading inside a menu: bold text that cannot be chosen.
 */
public class LabelMenu extends JMenuItem {

    private LabelMenu(String text) {
        super(text);
        // The bold font is derived from the item's current font, so the look-and-feel's size and
        // family stay the same.
        setFont(getFont().deriveFont(Font.BOLD));
        // Disabling the item is what keeps it from being chosen; it also makes the look-and-feel
        // draw it dimmed.
        setEnabled(false);
    }

    public static LabelMenu create(String text) {
        return new LabelMenu(text);
    }
}
