/*
 * Runnable that brings a window forward and focuses it, then runs an optional follow-up task.
 */
package pelbetec;

import java.awt.Window;

/**
 * Gives the focus back to a window, then runs the task given with it.
 */
final class FocusRestoreTask implements Runnable {
    private final Window restore;
    private final Runnable task;

    FocusRestoreTask(Window restore, Runnable task) {
        this.restore = restore;
        this.task = task;
    }

    @Override
    public void run() {
        // A hidden or closed window is not raised, but the task still runs.
        if (restore.isShowing()) {
            restore.toFront();
            restore.requestFocus();
        }
        // A null task is allowed and just means focus is restored with nothing after it.
        if (task != null) {
            task.run();
        }
    }
}
