/*
 * Callable run by the worker's FutureTask. It marks the worker STARTED, which fires a state
 * change, then returns the result of doInBackground; the FutureTask captures any exception thrown
 * there.
 */
package jutils.thread;

import java.util.concurrent.Callable;

import javax.swing.SwingWorker;

class WorkerCallable implements Callable {
    final BackgroundWorker worker;

    WorkerCallable(BackgroundWorker worker) {
        this.worker = worker;
    }

    @Override
    public Object call() throws Exception {
        BackgroundWorker.setStateFrom(this.worker, SwingWorker.StateValue.STARTED);
        return this.worker.doInBackground();
    }
}
