/*
 * Property change listener that copies the new title into the window button's tooltip.
 */
package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the tooltip of a window button on the window's title.
 */
class TitleListener implements PropertyChangeListener {
    final WindowButton button;

    TitleListener(WindowButton button) {
        this.button = button;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Object title = event.getNewValue();
        // A null title clears the tooltip; any other value is shown by its toString.
        button.setToolTipText(title == null ? null : title.toString());
    }
}
