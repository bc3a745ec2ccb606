/*
 * Walks a component tree depth first, destroying Destroyable children before their parents; a null
 * root does nothing.
 */
package qmor;

import java.awt.Component;
import java.awt.Container;

import obtator.trader.common.Destroyable;

/**
 * Lets the content of a closed popup go: every Destroyable component of the tree is destroyed.
 */
public class ComponentDisposer {

    public static void disposeAll(Component root) {
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                disposeAll(child);
            }
        }
        // Checked after the children, so a parent is destroyed only once its content has been.
        if (root instanceof Destroyable) {
            ((Destroyable) root).destroy();
        }
    }
}
