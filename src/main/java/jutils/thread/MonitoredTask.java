/*
 * Runs doWork on an ExecutorService under a time limit. start schedules a CancelTask on a shared
 * watchdog timer, then submits a WorkRunTask that calls runWork. When the timer fires,
 * cancelFuture cancels the future with interruption if it has not finished. runWork turns an
 * InterruptedException from doWork into the timed-out state and calls onInterrupted, and its
 * finally block calls onFinished whether doWork ends normally or not.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jutils.async.NamedTimer;

public abstract class MonitoredTask {
    private static final Timer watchdogTimer = new NamedTimer("TimedThreadMonitor", true);

    private final ExecutorService executor;

    private final long timeoutMillis;

    /**
     * Assigned by start; while it is still null, cancelFuture returns without doing anything.
     */
    private Future<Object> future;

    /**
     * Set once doWork has been interrupted; after that, cancelFuture returns early.
     */
    private boolean timedOut;

    /**
     * A TimerTask can be scheduled only once, so a second call to start makes Timer.schedule throw
     * IllegalStateException.
     */
    private final TimerTask timeoutTask = new CancelTask(this);

    private final Runnable monitorTask;

    protected abstract void onInterrupted();

    protected abstract void doWork() throws InterruptedException;

    protected abstract void onFinished();

    public static void warmUp() {
    }

    public MonitoredTask(ExecutorService executor, long limitMillis) {
        this.executor = executor;
        this.timeoutMillis = limitMillis;
        monitorTask = new WorkRunTask(this);
    }

    private void cancelFuture() {
        int i = Animation.mode;
        if(i ==0) {
            if(timedOut) {
                return;
            }
            if(i != 0 || future == null) {
                return;
            }
            if(i != 0 || !future.isDone() && !future.isCancelled()) {
                // cancel(true) interrupts the thread running doWork; an InterruptedException
                // thrown from doWork is handled in runWork.
                future.cancel(true);
            }
        }
    }

    public void start() {
        // The watchdog is scheduled before submission, so the limit also counts the time the task
        // waits in the executor's queue.
        watchdogTimer.schedule(timeoutTask, timeoutMillis);
        future = executor.submit(monitorTask, null);
    }

    private void runWork() {
        {
            try {
            doWork();
            }catch(InterruptedException ex) {
                timedOut = true;
                onInterrupted();
            }finally {
                onFinished();
            }
        }
    }

    static void cancelFutureOf(MonitoredTask task) {
        task.cancelFuture();
    }

    static void runWorkOf(MonitoredTask task) {
        task.runWork();
    }
}
