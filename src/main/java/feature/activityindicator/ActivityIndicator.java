/*
 * Static registry of refresh tasks for the order activity indicators. refresh queues each
 * registered task onto the Swing event thread.
 */
package feature.activityindicator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The indicators of the session's order activity shown outside the activity monitor. What they
 * show depends on the monitor's orders filter, so the monitor asks them to refresh when it changes.
 */
// guess: each indicator registers the task that recomputes it
public final class ActivityIndicator {
    /**
     * The list is copy-on-write, so tasks can be added or removed while refresh iterates without a
     * ConcurrentModificationException.
     */
    private static final List<Runnable> s_indicators = new CopyOnWriteArrayList<Runnable>();

    private ActivityIndicator() {
    }

    public static void addIndicator(Runnable refreshTask) {
        s_indicators.add(refreshTask);
    }

    public static void removeIndicator(Runnable refreshTask) {
        s_indicators.remove(refreshTask);
    }

    /** Recomputes every indicator, on the event thread. */
    public static void refresh() {
        for (Runnable indicator : s_indicators) {
            // invokeLater only queues the task, so refresh returns before any indicator has
            // recomputed.
            SwingUtilities.invokeLater(indicator);
        }
    }
}
