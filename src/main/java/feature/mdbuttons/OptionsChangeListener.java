/*
 * Property change listener bound to one RowOverlineHandler; every event clears that handler,
 * whatever the property name or values.
 */
package feature.mdbuttons;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Clears the handler's overlines when the market data options change, so they are built anew. */
class OptionsChangeListener implements PropertyChangeListener {
    final RowOverlineHandler handler;

    OptionsChangeListener(RowOverlineHandler handler) {
        this.handler = handler;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        handler.clear();
        // The repaint comes after clear, so the table is redrawn from the emptied state.
        handler.getTable().repaint();
    }
}
