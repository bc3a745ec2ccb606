/*
 * Process-wide singleton, made eagerly and reached through get(), that moves work onto the event
 * thread; post hands the task to SwingUtilities.invokeLater, whose queue keeps tasks in posting
 * order.
 */
package trader.tab;

import javax.swing.SwingUtilities;

/**
 * Hands work that arrives on other threads (answers of the server) to the event thread, where
 * the windows and their tabs are changed. Tasks run in the order they are posted.
 */
public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    private Dispatcher() {
    }

    public static Dispatcher get() {
        return INSTANCE;
    }

    /** Runs the task on the event thread, after the events already queued. */
    public void post(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
