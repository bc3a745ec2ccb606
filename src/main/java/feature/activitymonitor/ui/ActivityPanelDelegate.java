/*
 * Keeps the listeners told when the advanced view changes; fireChanged calls each one in the order
 * added, and destroy drops them all.
 */
package feature.activitymonitor.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What an activity monitor panel adds in advanced mode: its listeners are told when the panel's
 * advanced view changes, so the panel lays its table out again.
 */
class ActivityPanelDelegate {
    /**
     * Copy-on-write, so adding or removing a listener during fireChanged does not break the loop;
     * a listener added twice is called twice.
     */
    private final List<DelegateListener> listeners = new CopyOnWriteArrayList<>();

    void addListener(DelegateListener l) {
        listeners.add(l);
    }

    /** The advanced view changed. */
    void fireChanged() {
        for (DelegateListener l : listeners) {
            l.onDelegateChanged();
        }
    }

    void destroy() {
        listeners.clear();
    }
}
