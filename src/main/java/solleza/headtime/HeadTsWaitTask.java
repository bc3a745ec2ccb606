/*
 * Waits on a separate thread for the values of a multi-contract request and delivers one combined
 * result. The shared done flag lets only one of this task and the collector's onError reach the
 * caller.
 */
package solleza.headtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import belvalio.chart.ChartSource;

import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.async.Callback;

/**
 * aggregator for head timestamp results
 */
class HeadTsWaitTask implements Runnable {
  final CountDownLatch latch;
  final ChartSource request;
  final AtomicBoolean done;
  final Queue results;
  final Callback callback;
  final HeadTimestampClient owner;

  HeadTsWaitTask(HeadTimestampClient owner, CountDownLatch latch, ChartSource request, AtomicBoolean done, Queue results, Callback callback) {
    this.owner = owner;
    this.latch = latch;
    this.request = request;
    this.done = done;
    this.results = results;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      // Waits at most 30 s; after a timeout or an interruption it goes on with the values queued
      // so far.
      latch.await(30L, TimeUnit.SECONDS);
    } catch (InterruptedException ignore) {
      DataLogger.log(ChartLogWriter.DebugArea.HEADTS, Level.INFO, this, "interrupted wait", request);
    }
    // all contracts were complete, or timeout
    if (!done.getAndSet(true)) {
      List<Long> rawValues = new ArrayList<Long>(results);
      // Any contract without a head time makes the whole result empty; otherwise the latest time
      // is taken, so 500 and 800 give 800. With nothing queued, max stays Long.MIN_VALUE, which
      // equals the empty result.
      if (!rawValues.contains(owner.getEmptyResult())) {
        // return latest timestamp
        long max = Long.MIN_VALUE;
        for (long l : rawValues)
          max = Math.max(max, l);
        callback.onValue(max);
      } else {
        callback.onValue(owner.getEmptyResult());
      }
    }
  }
}
