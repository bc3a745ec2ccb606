/*
 * Runnable that defers one PnlDataLoader.loadData call. The request, series and force flag are
 * captured at construction, so the load runs with those values whenever the task is executed.
 */
package com.ib.chart.charting;

import solleza.freechartbridge.ChartSeries;
import solleza.misc.TimeIndex;

class ApplySettingsTask implements Runnable {
   final TimeIndex request;
   final ChartSeries series;
   final boolean force;
   final PnlDataLoader loader;

   ApplySettingsTask(PnlDataLoader loader, TimeIndex request, ChartSeries series, boolean force) {
      this.loader = loader;
      this.request = request;
      this.series = series;
      this.force = force;
   }

   @Override
   public void run() {
      PnlDataLoader.loadData(loader, request, series, force);
   }
}
