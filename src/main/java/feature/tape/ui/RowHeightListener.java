/*
 * Any property change it is registered for, whatever the property or values, recalculates the
 * panel's visible row count through refreshVisibleRowsFor.
 */
package feature.tape.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A new row height changes how many rows the table shows.
 */
class RowHeightListener implements PropertyChangeListener
{
    final TimeSalesPanel owner;

    RowHeightListener( TimeSalesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt) {
        TimeSalesPanel.refreshVisibleRowsFor( owner);
    }
}
