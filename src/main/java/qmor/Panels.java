/*
 * Closes embedded panels: close detaches the panel, revalidates and repaints the parent, and
 * optionally destroys the panel's content.
 */
package qmor;

import java.awt.Container;

import javax.swing.JComponent;

/**
 * Helpers for panels shown inside other panels.
 */
public final class Panels {
    private Panels() {
    }

    /** Takes the panel out of its parent and lays the parent out again; dispose also frees its content. */
    public static void close(JComponent panel, boolean dispose) {
        Container parent = panel.getParent();
        if (parent != null) {
            parent.remove(panel);
            parent.revalidate();
            parent.repaint();
        }
        // Disposal runs even when the panel had no parent.
        if (dispose) {
            ComponentDisposer.disposeAll(panel);
        }
    }
}
