/*
 * Maps a click point to the component under it, for attaching popups.
 */
package qmor;

import java.awt.Component;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Finds the component a popup opened by a click is attached to.
 */
public final class PopupAnchor {
    private PopupAnchor() {
    }

    /**
     * The deepest component of the container at the click (in the container's coordinates), or
     * the container itself when the click is outside its children.
     */
    public static Component find(Component container, Point clickPoint) {
        Component c = SwingUtilities.getDeepestComponentAt(container, clickPoint.x, clickPoint.y);
        // getDeepestComponentAt gives null when the point lies outside the container, and the
        // container itself is returned then too.
        return c != null ? c : container;
    }
}
