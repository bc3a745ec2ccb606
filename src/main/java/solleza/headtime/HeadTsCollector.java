/*
 * Gathers the per-contract values of a multi-contract request: each value is queued and counts
 * down the shared latch that HeadTsWaitTask waits on. The first error goes to the caller and sets
 * done, which stops the wait task from delivering as well.
 */
package solleza.headtime;

import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.async.Callback;

/**
 * aggregator for head timestamp results
 */
class HeadTsCollector implements Callback<Long> {
  final Queue results;
  final CountDownLatch latch;
  final AtomicBoolean done;
  final Callback callback;
  final HeadTimestampClient owner;


  HeadTsCollector(HeadTimestampClient owner, Queue results, CountDownLatch latch, AtomicBoolean done, Callback callback) {
    this.owner = owner;
    this.results = results;
    this.latch = latch;
    this.done = done;
    this.callback = callback;
  }

  @Override
  public void onValue(Long value) {
    results.add(value);
    latch.countDown();
  }

  @Override
  public void onError(Throwable e) {
    if (!done.getAndSet(true)) {
      callback.onError(e);
    }
  }
}
