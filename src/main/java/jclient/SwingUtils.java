/*
 * Recursive helpers that give a whole component tree one colour. Each sets the colour on the
 * component and, if it is a Container, on each child and that child's children, depth-first.
 */
package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/**
 * Colours for a component made of parts (a table cell with its label, a popup menu with its
 * items): the colour is given to the component and to every component inside it.
 */
public final class SwingUtils {

    private SwingUtils() {
    }

    public static void setForeground(Component component, Color color) {
        component.setForeground(color);
        if (component instanceof Container) {
            // getComponents lists only direct children; the recursion reaches the deeper levels.
            for (Component child : ((Container) component).getComponents()) {
                setForeground(child, color);
            }
        }
    }

    public static void setBackground(Component component, Color color) {
        component.setBackground(color);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setBackground(child, color);
            }
        }
    }
}
