/*
 * Wraps a list selection listener so selection changes can be muted while the program changes the
 * selection itself. Muted events are only logged at FINER level. When not muted, only final events
 * reach onSelectionChanged, never those flagged as still adjusting.
 */
package com.ib.chart.settings.gui;

import java.util.logging.Level;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jutils.ChartLogWriter;
import jutils.DataLogger;

abstract class SuppressibleSelectionListener implements ListSelectionListener {
    /**
     * volatile makes a toggle made on one thread visible to the thread that delivers events.
     */
    private volatile boolean enabled = true;

    protected abstract void onSelectionChanged(ListSelectionEvent event);

    void enable() {
        enabled = true;
    }

    void disable() {
        enabled = false;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        if (!enabled) {
            DataLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this, "Applied list selection", "Internal change");
            return;
        }

        if (!e.getValueIsAdjusting()) {

            onSelectionChanged(e);
        }
    }
}
