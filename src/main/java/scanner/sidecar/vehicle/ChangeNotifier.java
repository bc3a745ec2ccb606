/*
 * Keeps ordered sets of filter-change listeners and component-change handlers and tells the
 * listeners about a component. notifyListeners picks the listeners that accept the component and
 * passes them to a ListenerNotifier handed to ArrayUtils.invokeLater. reveal instead calls
 * componentActivated on each accepting listener directly.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jutils.ArrayUtils;

public class ChangeNotifier {
    /**
     * Linked sets keep registration order, and a listener added twice is stored once.
     */
    private final Set<FilterChangeListener2> listeners = new LinkedHashSet<>();
    private final Set<ComponentChangeHandler> handlers = new LinkedHashSet<>();

    public void notifyListeners(Component source) {
        // Filtering first means nothing is scheduled when no listener accepts the source, and the
        // ListenerNotifier gets its own list rather than the live set.
        List<FilterChangeListener2> listeners2 = new ArrayList<>();

        for (FilterChangeListener2 listener : listeners) {

            if (listener.accepts(source)) {
                listeners2.add(listener);
            }
        }

        if (listeners2.isEmpty()) {
            return;
        }

        ArrayUtils.invokeLater(new ListenerNotifier(this, listeners2, source));
    }

    /** Tells the listeners that follow the component that it was activated (shown to the user). */
    public void reveal(Component source) {
        // Iterates over a copy, so a listener that adds or removes listeners inside
        // componentActivated does not cause a ConcurrentModificationException here.
        for (FilterChangeListener2 listener : new ArrayList<>(listeners)) {
            if (listener.accepts(source)) {
                listener.componentActivated(source);
            }
        }
    }

    public void addHandler(ComponentChangeHandler handler) {
        handlers.add(handler);
    }

    public void addListener(FilterChangeListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(FilterChangeListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * Package-level access to the live handler set, not a copy.
     */
    static Set<ComponentChangeHandler> handlersOf(ChangeNotifier notifier) {
        return notifier.handlers;
    }
}
