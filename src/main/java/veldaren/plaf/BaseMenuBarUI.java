/*
 * Menu bar look whose update fills the whole bar with its background only when it is opaque, then
 * paints through the basic look.
 */
package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Swing's basic menu bar look, filled plainly with the menu bar's background.
 */
public class BaseMenuBarUI extends BasicMenuBarUI {

    @Override
    public void update(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        paint(g, c);
    }
}
