/*
 * Finds a component's layer by climbing its parents until one sits directly in a JLayeredPane,
 * then asks that pane for the layer.
 */
package obtator.veldaren;

import java.awt.Component;

import javax.swing.JLayeredPane;

/**
 * Layers of components in a layered pane.
 */
public final class LayerUtils {

    private LayerUtils() {
    }

    /**
     * Layer of the component, or of the nearest container above it that sits directly in a
     * layered pane; the default layer when there is none.
     */
    public static int getLayer(Component component) {
        Component c = component;
        while (c != null && !(c.getParent() instanceof JLayeredPane)) {
            c = c.getParent();
        }
        // Reaching the top with no layered pane, or a null argument, gives the default layer.
        if (c == null) {
            return JLayeredPane.DEFAULT_LAYER;
        }
        return ((JLayeredPane) c.getParent()).getLayer(c);
    }
}
