/*
 * Copies a container's font to its direct children only, then its background to each child and all
 * their descendants through ComponentColors; the container itself is left unchanged.
 */
package jclient;

import java.awt.Component;
import java.awt.Container;

/**
 * Styles a rebuilt container: every component inside it takes the container's font and
 * background.
 */
public final class ComponentStyler {

    private ComponentStyler() {
    }

    public static void apply(Container container) {
        for (Component child : container.getComponents()) {
            child.setFont(container.getFont());
        }
        for (Component child : container.getComponents()) {
            ComponentColors.applyBackground(child, container.getBackground());
        }
    }
}
