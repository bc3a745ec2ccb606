/*
 * Walks a component tree depth first and sets one colour on each node, parent before children, by
 * recursion into every Container. Only children present at the call are coloured; components added
 * later keep their own colours.
 */
package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/**
 * Gives a component and everything inside it one background or foreground colour.
 */
public final class ComponentColors {

    private ComponentColors() {
    }

    /** Sets the background of the component and of all components inside it. */
    public static void applyBackground(Component component, Color color) {
        component.setBackground(color);
        if (component instanceof Container) {
            // getComponents gives the children at this moment, and each is handled the same way,
            // so nested panels at any depth are reached.
            for (Component child : ((Container) component).getComponents()) {
                applyBackground(child, color);
            }
        }
    }

    /** Sets the foreground of the component and of all components inside it. */
    public static void applyForeground(Component component, Color color) {
        component.setForeground(color);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyForeground(child, color);
            }
        }
    }
}
