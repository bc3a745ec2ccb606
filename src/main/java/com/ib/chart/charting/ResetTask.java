/*
 * Runnable that recalculates the loader and then resets its series, in that order.
 */
package com.ib.chart.charting;

class ResetTask implements Runnable {
   final PnlDataLoader loader;

   ResetTask(PnlDataLoader loader) {
      this.loader = loader;
   }

   @Override
   public void run() {
      PnlDataLoader.recalculate(this.loader);
      PnlDataLoader.getSeries(this.loader).resetSeries();
   }
}
