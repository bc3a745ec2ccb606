/*
 * Static helper that cannot be instantiated; it rebuilds mouse events at other coordinates.
 */
package jclient;

import java.awt.event.MouseEvent;

/**
 * Helpers for input events.
 */
public final class EventUtils {

    private EventUtils() {
    }

    /** The same mouse event, from the same component, at another point of it. */
    public static MouseEvent withPoint(MouseEvent event, int x, int y) {
        // The original stays unchanged; every value here except x and y is copied from it.
        return new MouseEvent(event.getComponent(), event.getID(), event.getWhen(), event.getModifiersEx(),
                x, y, event.getClickCount(), event.isPopupTrigger(), event.getButton());
    }
}
