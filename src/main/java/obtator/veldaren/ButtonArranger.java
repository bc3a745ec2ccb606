/*
 * Makes a set of buttons the same preferred size. A first pass finds the largest preferred width
 * and height among the source's buttons; a second gives every button that size.
 */
package obtator.veldaren;

import java.awt.Dimension;

import javax.swing.AbstractButton;

import obtator.teltelio.ButtonSource;

/**
 * Lays a dialog's buttons out alike.
 */
public final class ButtonArranger {

    private ButtonArranger() {
    }

    /**
     * Gives every button the size of the largest one.
     */
    public static void arrange(ButtonSource source) {
        // Width and height are maxed apart, so buttons of 80x20 and 60x24 both become 80x24; null
        // entries are skipped in both passes.
        Dimension size = new Dimension();
        for (int i = 0; i < source.getButtonCount(); i++) {
            AbstractButton b = source.getButton(i);
            if (b != null) {
                Dimension d = b.getPreferredSize();
                size.width = Math.max(size.width, d.width);
                size.height = Math.max(size.height, d.height);
            }
        }
        for (int i = 0; i < source.getButtonCount(); i++) {
            AbstractButton b = source.getButton(i);
            if (b != null) {
                b.setPreferredSize(size);
            }
        }
    }
}
