package feature.tape.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Relays resize events of the table to the panel
 */
class TableResizeListener extends ComponentAdapter
{
    final TimeSalesPanel owner;

    TableResizeListener( TimeSalesPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * The visible row count is recomputed on every resize of the table.
     */
    @Override
    public void componentResized(final ComponentEvent e) {
        TimeSalesPanel.refreshVisibleRowsFor( owner);
    }
}
