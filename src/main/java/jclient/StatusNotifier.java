/*
 * A static, global registry of listeners. Package code calls notifyStarted or notifyStopped, and
 * each call runs every registered listener in turn, in the order they were added, on the caller's
 * own thread.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when a watched data source (StatusMonitor) starts or stops. */
public final class StatusNotifier {

    public interface Listener {
        void started(Object source);

        void stopped(Object source);
    }

    /**
     * The copy-on-write list lets listeners be added or removed during a notification: the loop
     * walks the snapshot taken when it began. Duplicates are kept, so a listener added twice is
     * told twice.
     */
    private static final List<Listener> s_listeners = new CopyOnWriteArrayList<Listener>();

    private StatusNotifier() {
    }

    public static void addListener(Listener listener) {
        s_listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        s_listeners.remove(listener);
    }

    static void notifyStarted(Object source) {
        for (Listener listener : s_listeners) {
            listener.started(source);
        }
    }

    static void notifyStopped(Object source) {
        for (Listener listener : s_listeners) {
            listener.stopped(source);
        }
    }
}
