/*
 * Like MenuItemEnabler, but it also sets visibility: on each ancestorAdded, update asks the
 * subclass's isEnabled and isVisible.
 */
package pelbetec;

import javax.swing.JMenuItem;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Sets the enabled and visible state of a menu item each time its menu is shown.
 */
abstract class MenuItemUpdater implements AncestorListener {
    final JMenuItem item;

    MenuItemUpdater(JMenuItem item) {
        this.item = item;
        item.addAncestorListener(this);
    }

    abstract boolean isEnabled();

    boolean isVisible() {
        // The item is visible unless a subclass overrides this.
        return true;
    }

    /**
     * This can also be called directly to refresh the item outside the ancestor event.
     */
    void update() {
        item.setEnabled(isEnabled());
        item.setVisible(isVisible());
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        update();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
