/*
 * Runnable that reports a change of one source component. It first calls componentChanged on each
 * entry of the given listener list, then handleChange on each handler the owning notifier holds,
 * so list listeners always hear first.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

class ListenerNotifier implements Runnable {

    private final ChangeNotifier owner;

    final List listeners;

    final Component source;

    ListenerNotifier(ChangeNotifier host, List listeners, Component source) {
        this.owner = host;
        this.listeners = listeners;
        this.source = source;
    }

    @Override
    public void run() {
        for (Iterator iter = listeners.iterator(); iter.hasNext();) {
            FilterChangeListener2 cl = (FilterChangeListener2) iter.next();
            cl.componentChanged(source);
        }

        for (Iterator iter = ChangeNotifier.handlersOf(owner).iterator(); iter.hasNext();) {
            ComponentChangeHandler listener = (ComponentChangeHandler) iter.next();
            listener.handleChange(source);
        }
    }
}
