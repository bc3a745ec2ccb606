package scanner.sidecar.vehicle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jutils.ArrayUtils;

/**
 * Both sets keep insertion order and drop duplicates. Listeners are filtered at call time, but
 * delivery is posted through invokeLater.
 */
public class ChangeNotifier {
    private final Set<ListenerNotifier> listeners = new LinkedHashSet<>();
    private final Set<FilterChangeListener2> handlers = new LinkedHashSet<>();

    public void notifyListeners(Component source) {
        // A snapshot of the accepting listeners, so adding or removing listeners afterwards does
        // not change this delivery. Nothing is posted when no listener accepts.
        List<ListenerNotifier> listeners2 = new ArrayList<>();

        for (ListenerNotifier listener : listeners) {

            if (listener.accepts(source)) {
                listeners2.add(listener);
            }
        }

        if (listeners2.isEmpty()) {
            return;
        }

        ArrayUtils.invokeLater(new NotifyListenersTask(this, listeners2, source));
    }

    public void addHandler(FilterChangeListener2 handler) {
        handlers.add(handler);
    }

    public void addListener(ListenerNotifier listener) {
        listeners.add(listener);
    }

    public void removeListener(ListenerNotifier listener) {
        listeners.remove(listener);
    }

    static Set<FilterChangeListener2> handlersOf(ChangeNotifier notifier) {
        return notifier.handlers;
    }
}
