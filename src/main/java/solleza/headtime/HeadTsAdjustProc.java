/*
 * Listens for the adjustment service's conid history of one contract and turns it into the conid
 * that the head timestamp query should use. The cancelled flag is set by whichever of destroy,
 * onResult, onNotAvailable or onFailed comes first, so the callback gets at most one value and
 * none after destroy. A history with changes yields the first entry's conid, and one without
 * changes yields the conid this was built with. An unavailable or failed history yields null,
 * which ConIdAdjustCallback replaces with the contract's own conid.
 */
package solleza.headtime;

import feature.mt.AdjustmentListener;
import feature.mt.shared.history.AdjustmentResult;
import feature.mt.shared.history.ConidChange;
import feature.mt.shared.history.ConidEntry;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.async.Callback;
import jutils.collection.ElementUtils;

import obtator.trader.common.DialogCallback;

class HeadTsAdjustProc implements AdjustmentListener, DialogCallback {
  /**
   * Holds the conid that attachRequest passes in; it is also the answer when the history has no
   * change.
   */
  private final int requestId;
  private final Callback<Integer> callback;
  private final AtomicBoolean cancelled = new AtomicBoolean();

  HeadTsAdjustProc(int requestId, Callback<Integer> callback) {
    this.requestId = requestId;
    this.callback = callback;
  }

  @Override
  public void destroy() {
    if (!cancelled.getAndSet(true)) {
      DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Cancelled");
    }
  }

  @Override
  public void onResult(AdjustmentResult response) {
    if (!cancelled.getAndSet(true)) {
      ConidChange conIdTo = response.getConidChange();
      if (conIdTo.getCount() == 0) {
        DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, "No conid change");
        callback.onValue(requestId);
        return;
      }
      // The first entry is the one logged and used as the earliest conid.
      ConidEntry extremum = ElementUtils.getFirst(conIdTo.getEntries());
      DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.FINE, this, "Earliest conid", extremum.getConid());
      callback.onValue(extremum.getConid());
    }
  }

  @Override
  public void onNotAvailable(String reason) {
    if (!cancelled.getAndSet(true)) {
      DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Adjustment not available", reason);
      callback.onValue(null);
    }
  }

  @Override
  public void onFailed(String text) {
    if (!cancelled.getAndSet(true)) {
      DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "Adjustment request failed", text);
      callback.onValue(null);
    }
  }

  @Override
  public String toString() {
    return "HeadTSAdjProc:" + requestId;
  }
}
