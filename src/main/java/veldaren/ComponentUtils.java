/*
 * Recursively sets opacity on a Swing component and on every JComponent nested inside it.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Sets a composed widget up alike in all its parts.
 */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    /**
     * Makes the component and every Swing component inside it opaque or not, so that a
     * non-opaque widget shows what lies behind it.
     */
    public static void configure(JComponent component, boolean opaque) {
        component.setOpaque(opaque);
        // Only direct children are listed here. The recursive call handles deeper nesting, and a
        // non-Swing child ends that branch without being searched.
        for (Component child : component.getComponents()) {
            if (child instanceof JComponent) {
                configure((JComponent) child, opaque);
            }
        }
    }
}
