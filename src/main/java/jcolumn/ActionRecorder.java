/*
 * Static recorder that formats each action event as its command plus the source's simple class
 * name, keeps the newest 50 in a deque guarded by its own lock, and logs each one.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import jutils.ArrayUtils;

/**
 * Records the user's menu and button actions: the last ones are kept (for a report of what the
 * user did) and each is written to the log.
 */
public final class ActionRecorder {

    private static final int MAX = 50;
    private static final Deque<String> RECENT = new ArrayDeque<>();

    private ActionRecorder() {}

    public static void record(ActionEvent e) {
        // A Save command from a JButton gives "Save (JButton)"; a null source leaves the brackets
        // empty.
        String text = e.getActionCommand() + " (" + (e.getSource() == null ? "" : e.getSource().getClass().getSimpleName()) + ")";
        synchronized (RECENT) {
            if (RECENT.size() == MAX) RECENT.removeFirst();
            RECENT.addLast(text);
        }
        ArrayUtils.log("action: " + text);
    }

    /** The recorded actions, oldest first. */
    public static List<String> recent() {
        synchronized (RECENT) {
            // A copy is returned under the lock, so callers never iterate the live deque.
            return new ArrayList<>(RECENT);
        }
    }
}
