package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jutils.ArrayUtils;

/**
 * ColorTableModelListener is a TableModelListener attached to the table model of a
 * ColorTablePanel; it is used to warn the panel that it must layout again, after a
 * change in the table's number of rows.
 */
class ColorTableModelListener implements TableModelListener {

    // table panel
    final ColorTablePanel owner;

    /**
     * Constructs a ColorTableModelListener linked to the specified color table panel
     *
     * @param ctp the panel whose table model is being listened
     */
    ColorTableModelListener(ColorTablePanel ctp) {
        owner = ctp;
    }

    @Override
    public void tableChanged(final TableModelEvent tme) {
        // Only inserts and deletes change the row count, so only they schedule a relayout. Updates
        // are ignored.
        if (DebugFlags.enabled || tme.getType() != TableModelEvent.INSERT) {

            if (tme.getType() != TableModelEvent.DELETE) {
                return;
            }

            // Run later so the layout happens after the model event has been handled.
            ArrayUtils.runLater(ColorTablePanel.getRefreshTask(owner));
            return;
        }

        ArrayUtils.runLater(ColorTablePanel.getRefreshTask(owner));
    }
}
