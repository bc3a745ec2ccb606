/*
 * Receives execution updates for a PositionTracker. When an update is for the tracker's account
 * and contract, it queues the tracker's change callback with ArrayUtils.runLater instead of
 * running it on the delivering thread.
 */
package com.ib.chart.charting;

import app.risk.DataListener;
import app.risk.ExecutionUpdate;

import jutils.ArrayUtils;

class TradeUpdateListener implements DataListener {
   final PositionTracker position;

   TradeUpdateListener(PositionTracker position) {
      this.position = position;
   }

   @Override
   public void onData(ExecutionUpdate update) {
      if (ChartContext.debugMode || PositionTracker.checkUpdate(this.position, update)) {
         ArrayUtils.runLater(PositionTracker.getCallback(this.position));
      }

   }
}
