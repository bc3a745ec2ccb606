/*
 * Each timer run notes System.nanoTime and posts a task to the event thread; that task subtracts
 * the noted time from its own start time, which gives the queue wait.
 */
package jutils.health;

import java.awt.EventQueue;
import java.util.TimerTask;

import jutils.ArrayUtils;

/** Measures, once a run, how long a task posted to the AWT event thread waits before it runs,
 *  and logs waits of a second or more. */
class AwtLatencySampler extends TimerTask{
  private static final long SLOW_MS = 1000;

  private volatile long lastLatencyMs;

  @Override
  public void run(){
    final long posted = System.nanoTime();
    EventQueue.invokeLater(() -> {
      // Written on the event thread, hence volatile; integer division drops the fraction, so
      // 1999999 ns counts as 1 ms.
      lastLatencyMs = (System.nanoTime() - posted) / 1000000;
      if (lastLatencyMs >= SLOW_MS)
        ArrayUtils.warn("Health: AWT event thread answered after " + lastLatencyMs + " ms");
    });
  }
}
