/*
 * Every table model event, of any kind or row range, only schedules the panel's refresh timer; the
 * rows are reread later when the timer fires, not here.
 */
package feature.tape.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A change of the tape's data schedules a refresh of the rows (the timer runs it once for a burst
 * of changes).
 */
class DataModelListener implements TableModelListener
{
    final TimeSalesPanel owner;

    DataModelListener( TimeSalesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void tableChanged( TableModelEvent e) {
        TimeSalesPanel.getRefreshTimer( owner).schedule();
    }
}
