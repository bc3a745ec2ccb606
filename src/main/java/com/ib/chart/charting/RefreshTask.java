/*
 * Runnable that turns off the refreshing state of the loader's refresher when run.
 */
package com.ib.chart.charting;

class RefreshTask implements Runnable {
   final PnlDataLoader loader;

   RefreshTask(PnlDataLoader loader) {
      this.loader = loader;
   }

   @Override
   public void run() {
      PnlDataLoader.getRefresher(loader).setRefreshing(false);
   }
}
