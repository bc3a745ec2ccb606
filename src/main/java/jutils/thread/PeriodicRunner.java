package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.ArrayUtils;
import jutils.async.NamedTimer;

/**
 * Runs a {@link Runnable} on a fixed period.  A shared {@link Timer} fires the
 * schedule and each run is handed to the Swing EDT via
 * {@link SwingUtilities#invokeLater(Runnable)}.
 * <p>
 * Call {@link #start()} to begin scheduling and {@link #stop()} to cancel the
 * underlying timer task.  Runs are skipped while the runner is stopped.
 * </p>
 */
public class PeriodicRunner implements Startable {
    /**
     * Created on first use and shared by every runner. Accessed only through obtainTimer, which
     * holds the class monitor.
     */
    private static Timer sharedTimer = null;
    private static synchronized Timer obtainTimer() {
        int i = Animation.mode;
        Timer t = sharedTimer;
        if(i == 0) {
            if(t == null) {
                sharedTimer = new NamedTimer("ThreadAnimationHandler");
            }
            t = sharedTimer;
        }
        return t;
    }

    private volatile boolean running = false;
    private final Runnable task;
    private final long periodMillis;
    /**
     * Replaced on every start, because a cancelled TimerTask cannot be scheduled again.
     */
    private TimerTask timerTask;

    /**
     * Creates a new periodic runner.  The supplied {@code task} will be executed on the
     * Swing event-dispatch thread at the supplied interval after {@link #start()} has been
     * called.
     *
     * @param task The operation to execute periodically.
     * @param interval How often to call {@code task} in milliseconds.
     */
    public PeriodicRunner(Runnable task,int interval) {
        this.task = task;
        this.periodMillis = interval;
        // Created here so that calling stop() before the first start() has a task to cancel.
        timerTask = new PeriodicRunTask(this, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        // Cancels any earlier schedule first, so calling start twice never leaves two schedules
        // running.
        stop();
        synchronized(this) {
            running = true;
        }
        timerTask = new PeriodicRunTask(this, null);
        try{
            // The first run comes one full period after start, then one every periodMillis. A
            // scheduling exception is logged, and running stays true.
            obtainTimer().scheduleAtFixedRate(timerTask,periodMillis,periodMillis);
        }catch(Exception ex) {
            ArrayUtils.logException(ex);
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>Clears the running flag and cancels the scheduled {@link TimerTask}.</p>
     */
    @Override
    public void stop() {
        synchronized(this) {
            this.running = false;
        }
        timerTask.cancel();
    }

    /**
     * Runs on the timer thread. When Animation.mode is 0, a stopped runner posts nothing to the
     * EDT.
     */
    private void scheduleRun() {
        synchronized(this) {
            if(Animation.mode == 0 && !running) {
                return;
            }
        }
        SwingUtilities.invokeLater(new EdtRunTask(this));
    }

    /**
     * Checked again on the EDT, because stop() may be called between posting and running.
     */
    private void runTask() {
        synchronized(this) {
            if(Animation.mode == 0 && !running) {
                return;
            }
        }
        task.run();
    }

    /**
     * Static bridges that let the helper task classes reach these private methods.
     */
    static void runTaskOf(PeriodicRunner runner) {
        runner.runTask();
    }

    static void scheduleRunOf(PeriodicRunner runner) {
        runner.scheduleRun();
    }
}
