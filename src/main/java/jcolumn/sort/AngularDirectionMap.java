/*
 * Tracks a set of pending request objects with a one-shot Swing timer that fires on the event
 * thread. add counts each distinct request and starts the timer when it is idle. done removes one
 * request, reports the answered fraction and finishes on the last. finish stops the timer, empties
 * the set and runs the done task at most once, outside the lock.
 */
package jcolumn.sort;

import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;

import jtable.export.ExportListener;

/**
 * A batch of data requests sent for columns. Once the delay has passed the owner is told; when
 * the last request is answered, or the batch is finished early, the done task runs once.
 */
public class AngularDirectionMap {
    private final RequestOwner owner;
    private final ExportListener progressListener;
    private final Runnable doneTask;
    private final Timer timer;
    private final Set<Object> pending = new HashSet<Object>();
    private int total;
    private boolean finished;

    public AngularDirectionMap(RequestOwner owner, ExportListener progressListener, Runnable doneTask, int delayMs) {
        this.owner = owner;
        this.progressListener = progressListener;
        this.doneTask = doneTask;
        this.timer = new Timer(delayMs, e -> onDelayPassed());
        this.timer.setRepeats(false);
    }

    /** Adds a sent request; the first one starts the delay. */
    public synchronized void add(Object request) {
        if (pending.add(request)) {
            // A duplicate is not counted again, so total is the number of distinct requests added.
            total++;
        }
        // The timer starts only when it is not running, so adds made while it runs do not push the
        // delay back.
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    /** A request was answered; the batch finishes with its last one. */
    public void done(Object request) {
        boolean last;
        double progress;
        synchronized (this) {
            if (!pending.remove(request)) {
                return;
            }
            last = pending.isEmpty();
            // For example, four requests with three still pending give 0.25.
            progress = total == 0 ? 1.0 : (double) (total - pending.size()) / total;
        }
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
        if (last) {
            finish();
        }
    }

    public synchronized boolean hasPendingRequests() {
        return !pending.isEmpty();
    }

    /** Stops waiting: drops the pending requests and runs the done task, once. */
    public void finish() {
        synchronized (this) {
            timer.stop();
            pending.clear();
            // Pending requests are dropped even on a repeat call; only the done task is guarded
            // against running twice.
            if (finished) {
                return;
            }
            finished = true;
        }
        doneTask.run();
    }

    private void onDelayPassed() {
        if (!owner.isCancelled()) {
            owner.onBatchDone(this);
        }
    }
}
