/*
 * Runs a lazily created singleton that puts the AWT latency, memory and thread samplers on one
 * timer, each first run after five seconds. Most static methods do nothing or return a default
 * until start has created the instance. Once it exists, they read the samplers' current values to
 * judge health, choose a watchdog delay or build a HealthReport.
 */
package jutils.health;

import java.util.Timer;

import jclient.ClientApp;

import jutils.ArrayUtils;
import jutils.async.NamedTimer;

/** Monitors the health of the app: CPU, GC, memory and AWT responsiveness. */
public class HealthMonitor{
  private final Timer monitorTimer = new NamedTimer("DeadlockMonitor", true);
  private final static int CHECK_PERIOD_MS = 5000;
  private static final int CPU_THRESHOLD = 70;
  private static final int SHORT_DELAY_MS = 500;
  private static final int REPORT_PERIOD_MS = 5000;

  private static HealthMonitor instance = null;

  private final MemorySampler memorySampler = new MemorySampler();
  private final ThreadSampler threadSampler = new ThreadSampler();
  private final AwtLatencySampler awtSampler = new AwtLatencySampler();

  public static boolean testMode = false;

  public static void start(){
    getInstance();
  }

  /**
   * The first call creates and schedules the monitor; later calls return the same one.
   * setMemorySamplingEnabled goes through here, so it also starts monitoring.
   */
  static HealthMonitor getInstance(){
    if (instance == null)
      instance = new HealthMonitor();
    return instance;
  }

  private HealthMonitor(){
    // Timer.schedule with a period runs at fixed delay: each sampler next runs CHECK_PERIOD_MS
    // after its previous run, and all three share the timer's single thread.
    monitorTimer.schedule(awtSampler, CHECK_PERIOD_MS, CHECK_PERIOD_MS);
    monitorTimer.schedule(memorySampler, CHECK_PERIOD_MS, CHECK_PERIOD_MS);
    monitorTimer.schedule(threadSampler, CHECK_PERIOD_MS, CHECK_PERIOD_MS);
  }

  public static void stop(){
    if (!testMode && instance == null)
      return;
    // Cancelling discards the scheduled samplers but leaves instance set, so the other static
    // methods keep reading the last sampled values.
    instance.monitorTimer.cancel();
  }

  public static void sampleThreads(){
    if (!testMode && instance == null)
      return;
    instance.threadSampler.sample();
  }

  public static void sampleMemory(){
    if (!testMode && instance == null)
      return;
    instance.memorySampler.takeSample(true);
  }

  /** Diagnostic function that dumps the thread info; only available in
   *  beta mode. */
  public static void logDiagnostics(){
    // Dumps threads only when the monitor exists and the app is in beta; any other case falls
    // through to the log message.
    if (instance != null
        && ArrayUtils.isBeta()){
      instance.getThreadSampler().getDumper().dump();
      if (!testMode)
        return;
    }

    ArrayUtils.log("Must be in beta mode");
  }

  public static void setMemorySamplingEnabled(final boolean aEnabled){
    HealthMonitor.getInstance().getMemorySampler().setEnabled(aEnabled);
  }

  public static HealthReport createReport(){
    if (instance != null){
      return new HealthReport(instance);
    }

    return null;
  }

  /** Returns false until the client has started or while it is suppressed.
   *  Otherwise returns true when the monitor is not running, or when the AWT
   *  load, the CPU usage and the GC usage are all below their limits. */
  public static boolean isUnhealthy(){
    final boolean started = ClientApp.isStarted();
    if (testMode)
      return started;
    if (!started)
      return false;

    if (ClientApp.getInstance().getSession().getSettings().isSuppressed())
      return false;

    if (instance == null)
      return true;

    // Each limit that is reached ends the check with false. For example, AWT load 20, CPU 25 and
    // GC 4 gives true; CPU 30 gives false.
    if (instance.getThreadSampler().getAwtLoad() >= 50){
      return false;
    }

    // a NaN reading also ends the check here
    if (!(instance.getMemorySampler().getCurrent(
        MemorySampler.CPU_PERCENT) < 30)){
      return false;
    }

    return instance.getMemorySampler().getCurrent(
        MemorySampler.GC_PERCENT) < 10;
  }

  /** Returns the watchdog delay: a longer one while the CPU usage is above
   *  the threshold. */
  public static int getWatchdogDelay(){
    // Without a running monitor there is no CPU reading, so the short delay is used.
    if (!testMode && instance == null){
      return SHORT_DELAY_MS;
    }

    final double cpu = instance.getMemorySampler().getCurrent(
        MemorySampler.CPU_PERCENT);
    if (testMode)
      return cpu > CPU_THRESHOLD ? 1 : cpu == CPU_THRESHOLD ? 0 : -1;
    // CPU 71 gives REPORT_PERIOD_MS (5000); exactly 70 stays at SHORT_DELAY_MS (500).
    if (cpu > CPU_THRESHOLD){
      return REPORT_PERIOD_MS;
    }
    return SHORT_DELAY_MS;
  }

  public MemorySampler getMemorySampler(){
    return memorySampler;
  }

  public ThreadSampler getThreadSampler(){
    return threadSampler;
  }
}
