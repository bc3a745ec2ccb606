/*
 * Copies, at construction, the CPU percent and GC call texts from the memory sampler and the AWT
 * milliseconds and timeout texts from the thread sampler, each for one, five and thirty minutes.
 * toString prints them as four labelled lines of slash-separated triples in that order.
 */
package jutils.health;

import obtator.jutils.DebugFlags;

public class StatsReport{
  /**
   * Indices 0, 1 and 2 hold the one, five and thirty minute values; appendStats reads exactly
   * these three.
   */
  private final String[] cpuStats = new String[3];
  private final String[] gcStats = new String[3];
  private final String[] awtStats = new String[3];
  private final String[] awtTimeoutStats = new String[3];

  public StatsReport(final HealthMonitor aMonitor){
    cpuStats[0] = aMonitor.getMemorySampler().getOneMinuteText(
        MemorySampler.CPU_PERCENT);
    cpuStats[1] = aMonitor.getMemorySampler().getFiveMinuteText(
        MemorySampler.CPU_PERCENT);
    cpuStats[2] = aMonitor.getMemorySampler().getThirtyMinuteText(
        MemorySampler.CPU_PERCENT);

    gcStats[0] = aMonitor.getMemorySampler().getOneMinuteText(
        MemorySampler.GC_CALLS);
    gcStats[1] = aMonitor.getMemorySampler().getFiveMinuteText(
        MemorySampler.GC_CALLS);
    gcStats[2] = aMonitor.getMemorySampler().getThirtyMinuteText(
        MemorySampler.GC_CALLS);

    awtStats[0] = aMonitor.getThreadSampler().getAwtMsOneMinute();
    awtStats[1] = aMonitor.getThreadSampler().getAwtMsFiveMinutes();
    awtStats[2] = aMonitor.getThreadSampler().getAwtMsThirtyMinutes();

    awtTimeoutStats[0] = aMonitor.getThreadSampler().getTimeoutsOneMinute();
    awtTimeoutStats[1] = aMonitor.getThreadSampler().getTimeoutsFiveMinutes();
    awtTimeoutStats[2] = aMonitor.getThreadSampler().getTimeoutsThirtyMinutes();

    // When DebugFlags.enabled is set, every report built flips the static testMode. That switches
    // the alternate paths across the whole package until the next report flips it back.
    if (DebugFlags.enabled)
      aMonitor.testMode = !aMonitor.testMode;
  }

  @Override
  public String toString(){
    final StringBuilder sb = new StringBuilder();
    sb.append("CPU% 1/5/30 min: ");
    appendStats(sb, cpuStats);
    sb.append("\nGC calls 1/5/30 min: ");
    appendStats(sb, gcStats);
    sb.append("\nAWT ms: 1/5/30 min: ");
    appendStats(sb, awtStats);
    sb.append("\nAWT times timed out: 1/5/30 min: ");
    appendStats(sb, awtTimeoutStats);
    return sb.toString();
  }

  /**
   * A triple of "12", "8" and "5" appends "12/8/5".
   */
  private void appendStats(final StringBuilder aBuilder, final String[] aStats){
    aBuilder.append(aStats[0]);
    aBuilder.append("/");
    aBuilder.append(aStats[1]);
    aBuilder.append("/");
    aBuilder.append(aStats[2]);
  }
}
