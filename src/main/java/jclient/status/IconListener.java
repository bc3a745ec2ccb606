/*
 * Property change listener that ignores the event's values and asks the window button to refresh
 * its icon.
 */
package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the icon of a window button on the window's icon.
 */
class IconListener implements PropertyChangeListener {
    final WindowButton button;

    IconListener(WindowButton button) {
        this.button = button;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        button.updateIcon();
    }
}
