/*
 * Each timer run calls sample. It measures the event thread's CPU time since the previous run,
 * checks whether the probe posted last time has run, posts a new probe, records both results in
 * 360-slot rings and logs any deadlock. The sum methods add up the newest slots for 1, 5 or 30
 * minutes, and dump logs every live thread's stack. All ring state is guarded by the object's
 * lock.
 */
package jutils.health;

import java.awt.Toolkit;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.HashSet;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.ArrayUtils;
import obtator.jutils.thread.ExcludedEvent;

/** Samples, once a run, the CPU time of the AWT event thread and whether it answered the
 *  probe posted at the last run, and logs deadlocked threads with the threads holding their
 *  locks. Keeps 30 minutes of samples. */
public class ThreadSampler extends TimerTask{
  private static final int SAMPLE_PERIOD_MS = 5000;
  private static final int HISTORY = 30 * 60 * 1000 / SAMPLE_PERIOD_MS;

  private final long[] awtMs = new long[HISTORY];
  private final int[] timeouts = new int[HISTORY];
  private int count;
  private int next;
  private int awtLoad;
  private long lastAwtCpuNs = -1;
  private long lastWallNs = System.nanoTime();
  private AtomicBoolean pendingProbe;

  @Override
  public void run(){
    sample();
  }

  /**
   * Picks the first live thread, in the map's order, whose name starts with AWT-EventQueue. It
   * returns null when there is none, and the sample then records 0 ms.
   */
  private static Thread findAwtThread(){
    for (final Thread t : Thread.getAllStackTraces().keySet())
      if (t.getName().startsWith("AWT-EventQueue"))
        return t;
    return null;
  }

  public synchronized void sample(){
    final ThreadMXBean mx = ManagementFactory.getThreadMXBean();
    final long wallNs = System.nanoTime();
    final Thread awt = findAwtThread();
    final long cpuNs = awt == null ? -1 : mx.getThreadCpuTime(awt.getId());
    // A CPU time of -1 on either side (no event thread, or the first sample) records 0 ms for this
    // period.
    final long ms = cpuNs < 0 || lastAwtCpuNs < 0 ? 0 : (cpuNs - lastAwtCpuNs) / 1000000;
    final double wallMs = Math.max(1, (wallNs - lastWallNs) / 1e6);
    // A percentage of wall time: 1000 ms of CPU in a 5000 ms period gives 20.
    awtLoad = (int) Math.round(100.0 * ms / wallMs);
    lastAwtCpuNs = cpuNs;
    lastWallNs = wallNs;

    // the probe posted at the last sample must have run by now
    final boolean timedOut = pendingProbe != null && !pendingProbe.get();
    // The new flag is set only when the event thread runs the posted event, so the next sample
    // sees false if the queue has not reached it yet. The first sample finds no pending probe and
    // counts no timeout.
    final AtomicBoolean probe = new AtomicBoolean();
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new ExcludedEvent(Toolkit.getDefaultToolkit(), () -> probe.set(true)));
    pendingProbe = probe;

    awtMs[next] = ms;
    timeouts[next] = timedOut ? 1 : 0;
    next = (next + 1) % HISTORY;
    count = Math.min(count + 1, HISTORY);

    logDeadlocks(mx);
  }

  private void logDeadlocks(final ThreadMXBean aBean){
    // findDeadlockedThreads returns null, not an empty array, when no thread is deadlocked.
    final long[] ids = aBean.findDeadlockedThreads();
    if (ids == null)
      return;
    final HashSet<Long> waiting = new HashSet<Long>();
    for (final long id : ids)
      waiting.add(id);
    // Also asks for locked monitors and synchronizers; an entry is null when its thread has ended
    // since the ids were taken.
    for (final ThreadInfo info : aBean.getThreadInfo(ids, true, true)){
      if (info == null)
        continue;
      ArrayUtils.warn("Health: deadlocked " + info);
      // Every live thread that the filter accepts, given this blocked thread and the set of
      // deadlocked ids, is logged with its stack.
      final LockOwnerFilter filter = new LockOwnerFilter(this, info, waiting);
      for (final Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
        if (filter.accept(e.getKey()))
          ArrayUtils.warn("Health: lock owner " + e.getKey().getName() + " "
              + java.util.Arrays.toString(e.getValue()));
    }
  }

  /** Percent of the last period the AWT event thread was busy. */
  public synchronized int getAwtLoad(){
    return awtLoad;
  }

  private synchronized long sum(final long[] aValues, final int aMinutes){
    // At 12 samples a minute, 5 minutes sums the newest 60 slots, or all recorded slots while
    // fewer exist.
    final int n = Math.min(count, aMinutes * 60 * 1000 / SAMPLE_PERIOD_MS);
    long sum = 0;
    for (int i = 1; i <= n; i++)
      sum += aValues[(next - i + HISTORY) % HISTORY];
    return sum;
  }

  private synchronized int sum(final int[] aValues, final int aMinutes){
    final int n = Math.min(count, aMinutes * 60 * 1000 / SAMPLE_PERIOD_MS);
    int sum = 0;
    for (int i = 1; i <= n; i++)
      sum += aValues[(next - i + HISTORY) % HISTORY];
    return sum;
  }

  public String getAwtMsOneMinute()       { return String.valueOf(sum(awtMs, 1)); }
  public String getAwtMsFiveMinutes()     { return String.valueOf(sum(awtMs, 5)); }
  public String getAwtMsThirtyMinutes()   { return String.valueOf(sum(awtMs, 30)); }
  public String getTimeoutsOneMinute()    { return String.valueOf(sum(timeouts, 1)); }
  public String getTimeoutsFiveMinutes()  { return String.valueOf(sum(timeouts, 5)); }
  public String getTimeoutsThirtyMinutes(){ return String.valueOf(sum(timeouts, 30)); }

  /** The thread name, its state when asked, and the stack, one frame a line. */
  static StringBuilder describeStack(final Thread aThread, final StackTraceElement[] aStack,
      final boolean aWithState){
    // The output is the name, then a space and the state when asked, then each frame on its own
    // tab-indented line, ending with a newline.
    final StringBuilder sb = new StringBuilder(aThread.getName());
    if (aWithState)
      sb.append(' ').append(aThread.getState());
    for (final StackTraceElement el : aStack)
      sb.append("\n\t").append(el);
    return sb.append('\n');
  }

  /** What dumps the threads: this sampler. */
  public ThreadSampler getDumper(){
    return this;
  }

  /** Logs the stack of every live thread. */
  public void dump(){
    for (final Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
      ArrayUtils.log(describeStack(e.getKey(), e.getValue(), true).toString());
  }
}
