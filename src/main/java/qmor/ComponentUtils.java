/*
 * Small Swing helpers for finding a component's ancestors and its layered pane, and for taking a
 * component out of its parent.
 */
package qmor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Component helpers of the attached popups.
 */
public class ComponentUtils {

    /** The nearest ancestor of the component of the class, or null. */
    public static <T> T getAncestor(Class<T> type, Component component) {
        // getAncestorOfClass yields null when no ancestor matches, and casting null is allowed, so
        // the result is then null.
        return type.cast(SwingUtilities.getAncestorOfClass(type, component));
    }

    /** The layered pane of the component's root pane, or null when it has none. */
    public static JLayeredPane getLayeredPane(Component component) {
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        return rootPane == null ? null : rootPane.getLayeredPane();
    }

    /** Removes the component from its parent, repainting the parent's area when asked. */
    public static void detach(Component component, boolean repaint) {
        Container parent = component.getParent();
        if (parent == null) {
            return;
        }
        parent.remove(component);
        if (repaint) {
            // The removed component keeps its bounds, which are in the parent's coordinates, so
            // only the area it covered is repainted.
            parent.repaint(component.getX(), component.getY(), component.getWidth(), component.getHeight());
        }
    }
}
