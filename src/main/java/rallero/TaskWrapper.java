/*
 * Runs a task and logs any RuntimeException it throws as a warning, so the calling thread carries
 * on.
 */
package rallero;

import jutils.ArrayUtils;

/**
 * Runs a task on a worker thread so that an exception it throws is logged and does not end the
 * worker.
 */
public class TaskWrapper implements Runnable {
    private final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            ArrayUtils.warn("Task " + task + " failed: " + e);
        }
    }
}
