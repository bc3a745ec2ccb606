/*
 * Restores the settings of each of the window's chart events in order and then tells the listener
 * whether the whole restore succeeded or failed.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartEvent;

import java.util.logging.Level;

import belvalio.chart.ChartSettingsException;
import jutils.ArrayUtils;
import jutils.ChartLogWriter.DebugArea;
import jutils.DataLogger;

class ChartRestoreTask implements Runnable
{
    private final AngularDirectionMap listener;
    private final ChartWindow window;

    ChartRestoreTask(ChartWindow window, AngularDirectionMap listener)
    {
        this.window = window;
        this.listener = listener;
    }

    public void run()
    {
        try
        {
            for (ChartEvent event : window.getEvents())
            {
                DataLogger.log(DebugArea.CHARTS, Level.INFO, window, "restore", event.getLabel());
                event.restore();
            }
            // Reached only after every event has restored without an exception.
            listener.onRestored();
        }
        catch (ChartSettingsException e)
        {
            DataLogger.log(DebugArea.CHARTS, Level.WARNING, this, "failed to restore chart", window.getEvents());
            ArrayUtils.logError(e);
            // The first ChartSettingsException stops the loop, so events after it stay unrestored
            // and onRestored is never called.
            listener.onFailure(e);
        }
    }
}
