/*
 * Runnable that brings its window to the front only when the window is non-null and currently
 * showing, then runs its task if there is one.
 */
package pelbetec;

import java.awt.Window;

/**
 * Brings a window to the front on the event thread, then runs the task given with it.
 */
final class WindowTask implements Runnable {
    private final Window window;
    private final Runnable task;

    WindowTask(Window window, Runnable task) {
        this.window = window;
        this.task = task;
    }

    @Override
    public void run() {
        // A hidden window is not brought forward, but the task still runs afterwards.
        if (window != null && window.isShowing()) {
            window.toFront();
        }
        if (task != null) {
            task.run();
        }
    }
}
