/*
 * Collapsible panel that, after each setExpanded, sends its listeners an event holding its body
 * and the new state.
 */
package veldaren.zippy;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Collapsible panel that tells its listeners each time it opens or closes.
 */
public class ZippyPanel extends CollapsiblePanel {
    private final List<ZippyListener> listeners = new ArrayList<>();

    public ZippyPanel(Component header, Component body) {
        super(header, body);
    }

    public void addZippyListener(ZippyListener listener) {
        listeners.add(listener);
    }

    public void removeZippyListener(ZippyListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // Sent even when the state did not change, since setExpanded compares nothing.
        ZippyEvent<Component> event = new ZippyEvent<>(this, getBody(), expanded);
        // Iterates a copy, so a listener may add or remove listeners while being told.
        for (ZippyListener listener : new ArrayList<>(listeners)) {
            listener.handleZippyEvent(event);
        }
    }
}
