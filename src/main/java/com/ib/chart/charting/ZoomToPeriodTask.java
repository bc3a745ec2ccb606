/*
 * Runnable that zooms the listener's context to the given period, passing true to zoomTo;
 * LiquidHoursListener posts it when no schedule is available.
 */
package com.ib.chart.charting;

import solleza.settings.TimePeriod;

class ZoomToPeriodTask implements Runnable {
    final TimePeriod period;
    final LiquidHoursListener listener;

    ZoomToPeriodTask(LiquidHoursListener listener, TimePeriod period) {
        this.listener = listener;
        this.period = period;
    }

    @Override
    public void run() {
        listener.context.getZoomController().zoomTo(period, true);
    }
}
