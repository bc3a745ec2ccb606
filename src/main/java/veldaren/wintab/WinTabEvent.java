/*
 * Base event for window tabs, carrying only its source object.
 */
package veldaren.wintab;

import java.util.EventObject;

/**
 * Something happened on a window tab; subclasses say what.
 */
public class WinTabEvent extends EventObject {

    public WinTabEvent(Object source) {
        super(source);
    }
}
