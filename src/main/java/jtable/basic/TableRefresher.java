/*
 * Walks every window depth-first through its component tree and revalidates and repaints each
 * JTable it meets.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;

/** Redraws every table of the program, for instance after the fonts changed. */
public final class TableRefresher {
    private TableRefresher() {
    }

    public static void refreshAll() {
        for (Window window : Window.getWindows()) {
            refresh(window);
        }
    }

    private static void refresh(Component component) {
        if (component instanceof JTable) {
            JTable table = (JTable) component;
            table.revalidate();
            table.repaint();
        }
        // A JTable is a Container too, so its own children, such as an active editor, are walked
        // as well.
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                refresh(child);
            }
        }
    }
}
