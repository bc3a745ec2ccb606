/*
 * Follows a context's trading schedule. A reset marks a pending liquid-hours event on the pane. A
 * new schedule clears that mark and, with ChartContext.flag clear, recomputes the chart frequency
 * from the main pane's plot width. A null schedule is logged as a warning, and the chart is sent
 * back to the time model's default period through a ZoomToPeriodTask posted with
 * ArrayUtils.invokeLater. That path skips the frequency update.
 */
package com.ib.chart.charting;

import com.ib.chart.gui.ChartPane;

import solleza.ChartEventType;
import solleza.settings.TimePeriod;

import java.util.logging.Level;

import cybezo.data.TradingSchedule;
import cybezo.data.TradingScheduleListener;

import jutils.ChartLogWriter;
import jutils.ArrayUtils;
import jutils.DataLogger;

class LiquidHoursListener implements TradingScheduleListener {
    final ChartContext context;

    LiquidHoursListener(ChartContext context) {
        this.context = context;
    }

    @Override
    public void onDataChanged(TradingSchedule schedule) {
        boolean flag = ChartContext.flag;
        ChartPane pane = ChartContext.getPane(this.context);
        if (!flag) {
            pane.removePendingEvent(ChartEventType.LIQUID_HOURS);
            if (schedule == null) {
                TimePeriod period = this.context.getTimeModel().getDefaultPeriod();
                DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.WARNING, this.context, "No trading schedule available, reverting to time period chart", period);
                ArrayUtils.invokeLater(new ZoomToPeriodTask(this, period));
                if (!flag) {
                    return;
                }
            }

            pane = this.context.getMainPane();
        }

        // The plot area may have no width yet; a width of 0 falls back to the width of the chart
        // panel's component.
        int width = pane.getPlotArea().getWidth();
        if (!flag) {
            if (width == 0) {
                width = this.context.getChartPanel().getComponent().getWidth();
            }

            DataLogger.log(ChartLogWriter.DebugArea.ZOOM, Level.FINE, this.context, "Trading schedule available, updating frequency", width);
            this.context.updateFrequency(width);
        }
    }

    @Override
    public void onDataReset() {
        ChartContext.getPane(this.context).addPendingEvent(ChartEventType.LIQUID_HOURS);
    }
}
