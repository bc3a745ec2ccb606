/*
 * Copies the combo box background, foreground and font from the look's defaults onto a list,
 * leaving a property untouched when the look has no value for it.
 */
package veldaren.plaf;

import java.awt.Color;

import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Gives a popup's list the background, foreground and font of the look's combo boxes (its
 * selection colours stay the list's own).
 */
public final class ListLookAndFeel {

    private ListLookAndFeel() {
    }

    public static void install(JList<?> list) {
        set(list, "ComboBox.background", "ComboBox.foreground");
        if (UIManager.getFont("ComboBox.font") != null) {
            list.setFont(UIManager.getFont("ComboBox.font"));
        }
    }

    private static void set(JList<?> list, String bg, String fg) {
        Color c;
        // A key the look does not define leaves the list's current colour; the font follows the
        // same rule.
        if ((c = UIManager.getColor(bg)) != null) {
            list.setBackground(c);
        }
        if ((c = UIManager.getColor(fg)) != null) {
            list.setForeground(c);
        }
    }
}
