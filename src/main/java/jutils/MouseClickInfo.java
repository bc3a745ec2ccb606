/*
 * Immutable pairing of a mouse event with a flag marking whether the click counts as a popup
 * click.
 */
package jutils;

import java.awt.event.MouseEvent;

public class MouseClickInfo{
    private final MouseEvent _event;
    private final boolean _popup;
    public MouseEvent getEvent() {
        return _event;
    }
    public boolean isPopup() {
        return _popup;
    }
    public MouseClickInfo( MouseEvent event, boolean popup) {
        _event = event;
        _popup = popup;
    }
}
