/*
 * A base for listeners that recompute a menu item's enabled state each time the item joins a shown
 * component hierarchy. Subclasses supply shouldEnable.
 */
package pelbetec;

import javax.swing.JMenuItem;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Enables or disables a menu item each time its menu is shown.
 */
abstract class MenuItemEnabler implements AncestorListener {
    final JMenuItem item;

    MenuItemEnabler(JMenuItem item) {
        this.item = item;
        // The constructor registers the listener itself, so a subclass only needs to be created.
        item.addAncestorListener(this);
    }

    abstract boolean shouldEnable();

    @Override
    public void ancestorAdded(AncestorEvent event) {
        item.setEnabled(shouldEnable());
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
