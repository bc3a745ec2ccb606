/*
 * Label that a window places in its title bar; update() forces a new layout and repaint after its
 * content changes.
 */
package veldaren;

import javax.swing.JLabel;

/**
 * An item shown in the title bar of a window: a label with its text. What it shows may come from
 * the window; update() reads it again.
 */
public class TitleBarItem extends JLabel {
    private static final long serialVersionUID = 1L;

    public TitleBarItem() {
    }

    /** Reads again what the item shows and draws it. */
    public void update() {
        // Revalidate first, so a new text length resizes the item before it is redrawn.
        revalidate();
        repaint();
    }
}
