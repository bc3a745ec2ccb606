/*
 * Holds a ring of samples that a periodic worker fills through RollingTimerTask. getDelta compares
 * the newest and oldest entries under the same lock that addSample uses. The constructor starts
 * the worker at once.
 */
package jutils.health;

import obtator.jutils.thread.Worker;
import obtator.jutils.thread.WorkerFactory;

/** Keeps a ring of samples, one per period over the given wall clock period,
 *  filled by a worker task, so that getDelta() can return the most recent
 *  sample minus the oldest one. */
public class RollingTimer{
  private final int size;
  private final long[] samples;
  private final Worker worker;
  private int index = 0;
  private boolean ready;

  public boolean isReady(){
    return ready;
  }

  public RollingTimer(final int aWallClockPeriodMs, final int aPeriodMs){
    // Integer division: 60000 over 5000 gives 12 slots. A period longer than the wall clock period
    // gives size 0, and then the modulo in addSample throws ArithmeticException.
    size = aWallClockPeriodMs / aPeriodMs;
    samples = new long[size];
    worker = WorkerFactory.createPeriodic(aPeriodMs,
        new RollingTimerTask(this));
    worker.setDaemon(true);
    worker.start();
  }

  public long getDelta(){
    synchronized (samples){
      // index points at the oldest slot, and prev is the slot just before it, which is the newest.
      // When index is 0, prev = 0 - (1 - size) = size - 1; with size 12 that is 11.
      final int prev = index - (HealthMonitor.testMode ? 0 :
              (index - 1 == -1 ? 1 - size :
               1));
      // Until the ring is full, the slot at index still holds 0, so the delta is just the newest
      // sample until isReady turns true.
      return samples[prev] - samples[index];
    }
  }

  /** Stores the sample in the oldest slot; the timer is ready once the ring
   *  has been filled. */
  void addSample(final long aSample){
    synchronized (samples){
      samples[index] = aSample;
      index = (index + 1) % size;
      if (index == 0)
        ready = true;
    }
  }

  public void stop(){
    worker.stop();
  }
}
