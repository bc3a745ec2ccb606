/*
 * run takes a sample unless the sampler is disabled. Each sample compares process CPU time, total
 * GC time and GC count with the values kept from the previous sample, and stores three rates in
 * rings of 360 slots. The previous values are first set at construction, so the first sample
 * covers the time since then. getCurrent reads the newest slot, getAverage reads a span of the
 * newest slots, and the text methods format those averages for display.
 */
package jutils.health;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.TimerTask;

import jutils.ArrayUtils;

/** Samples, once a run, the CPU use of the process, the share of time spent in garbage
 *  collection and the number of collections, and keeps 30 minutes of samples. */
public class MemorySampler extends TimerTask{
  public static final int CPU_PERCENT = 0;
  public static final int GC_PERCENT = 1;
  public static final int GC_CALLS = 2;

  /** Samples kept: 30 minutes at the monitor period of 5 s. */
  private static final int SAMPLE_PERIOD_MS = 5000;
  private static final int HISTORY = 30 * 60 * 1000 / SAMPLE_PERIOD_MS;

  private final double[][] history = new double[3][HISTORY];
  private int count;
  private int next;
  private volatile boolean enabled = true;

  private long lastWallNs = System.nanoTime();
  private long lastCpuNs = processCpuTime();
  private long lastGcMs = gcTime();
  private long lastGcCount = gcCount();

  public static double getTotalMemory(){
    return Runtime.getRuntime().totalMemory();
  }

  public static double getFreeMemory(){
    return Runtime.getRuntime().freeMemory();
  }

  private static long processCpuTime(){
    final OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
    if (os instanceof com.sun.management.OperatingSystemMXBean)
      return ((com.sun.management.OperatingSystemMXBean) os).getProcessCpuTime();
    // -1 marks a JVM without the com.sun extension; takeSample then stores NaN for CPU.
    return -1;
  }

  private static long gcTime(){
    long ms = 0;
    // A collector reports -1 when its value is undefined; clamping to 0 keeps that collector out
    // of the totals.
    for (final GarbageCollectorMXBean gc : ManagementFactory.getGarbageCollectorMXBeans())
      ms += Math.max(0, gc.getCollectionTime());
    return ms;
  }

  private static long gcCount(){
    long n = 0;
    for (final GarbageCollectorMXBean gc : ManagementFactory.getGarbageCollectorMXBeans())
      n += Math.max(0, gc.getCollectionCount());
    return n;
  }

  public void setEnabled(final boolean aEnabled){
    enabled = aEnabled;
  }

  @Override
  public void run(){
    if (enabled)
      takeSample(false);
  }

  /** Takes one sample of the time since the last one; logs it when asked. */
  public synchronized void takeSample(final boolean aLog){
    final long wallNs = System.nanoTime();
    final long cpuNs = processCpuTime();
    final long gcMs = gcTime();
    final long gcN = gcCount();
    // Floored at 1 ms, so two samples taken within the same millisecond never divide by zero.
    final double wallMs = Math.max(1, (wallNs - lastWallNs) / 1e6);
    final int cpus = Runtime.getRuntime().availableProcessors();

    // CPU is a share of all processors: 2500 ms of CPU in 5000 ms of wall time on 4 processors
    // gives 12.5. The GC share below is not divided by the number of processors.
    final double cpu = cpuNs < 0 || lastCpuNs < 0 ? Double.NaN
        : 100.0 * (cpuNs - lastCpuNs) / 1e6 / wallMs / cpus;
    history[CPU_PERCENT][next] = cpu;
    history[GC_PERCENT][next] = 100.0 * (gcMs - lastGcMs) / wallMs;
    history[GC_CALLS][next] = gcN - lastGcCount;
    // next is the slot the following sample will overwrite; count stops at HISTORY once the ring
    // is full.
    next = (next + 1) % HISTORY;
    count = Math.min(count + 1, HISTORY);

    lastWallNs = wallNs;
    lastCpuNs = cpuNs;
    lastGcMs = gcMs;
    lastGcCount = gcN;

    if (aLog)
      ArrayUtils.log("Health: cpu% " + getCurrent(CPU_PERCENT) + " gc% "
          + getCurrent(GC_PERCENT) + " gc calls " + getCurrent(GC_CALLS)
          + " mem " + (long) getFreeMemory() + "/" + (long) getTotalMemory());
  }

  /** The last sample of the kind; NaN before the first one. */
  public synchronized double getCurrent(final int aKind){
    if (count == 0)
      return Double.NaN;
    // Adding HISTORY before the modulo keeps the index non-negative: with next at 0 after a wrap,
    // the newest slot is 359.
    return history[aKind][(next - 1 + HISTORY) % HISTORY];
  }

  /** The average of the kind over the last samples covering the minutes; NaN when none. */
  synchronized double getAverage(final int aKind, final int aMinutes){
    // Five minutes at 12 samples a minute asks for 60 samples, or fewer while less has been
    // collected; count never exceeds HISTORY, so the index stays inside the ring.
    final int n = Math.min(count, aMinutes * 60 * 1000 / SAMPLE_PERIOD_MS);
    if (n == 0)
      return Double.NaN;
    double sum = 0;
    for (int i = 1; i <= n; i++)
      sum += history[aKind][(next - i + HISTORY) % HISTORY];
    return sum / n;
  }

  private String text(final int aKind, final int aMinutes){
    final double average = getAverage(aKind, aMinutes);
    // GC calls are counted over the minutes (as StatsReport's AWT ms and timeouts are summed)
    final double v = aKind == GC_CALLS ? average * Math.min(count, aMinutes * 60 * 1000 / SAMPLE_PERIOD_MS) : average;
    // Rounds to one decimal: 12.34 becomes 123.4, rounds to 123, then gives 12.3. The NaN returned
    // when no samples exist yet is shown as "-".
    return Double.isNaN(v) ? "-" : String.valueOf(Math.round(v * 10) / 10.0);
  }

  public String getOneMinuteText(final int aKind){
    return text(aKind, 1);
  }

  public String getFiveMinuteText(final int aKind){
    return text(aKind, 5);
  }

  public String getThirtyMinuteText(final int aKind){
    return text(aKind, 30);
  }
}
