/*
 * FutureTask that, when the task ends by success, failure or cancellation, starts the worker's
 * done() callback and then sets the worker's state to DONE.
 */
package jutils.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingWorker;

class WorkerFutureTask extends FutureTask {
    final BackgroundWorker owner;

    WorkerFutureTask(BackgroundWorker owner, Callable callable) {
        super(callable);
        this.owner = owner;
    }

    @Override
    protected void done() {
        // FutureTask calls done() only after the outcome is stored, so get() called from the
        // worker's done() returns at once.
        BackgroundWorker.fireDone(this.owner);
        BackgroundWorker.setStateFrom(this.owner, SwingWorker.StateValue.DONE);
    }
}
