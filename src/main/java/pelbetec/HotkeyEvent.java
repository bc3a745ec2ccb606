/*
 * An event whose source is the component where a hotkey was pressed or clicked.
 */
package pelbetec;

import java.util.EventObject;

/**
 * A hotkey pressed or clicked in a component, the source.
 */
public class HotkeyEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public HotkeyEvent(Object source) {
        super(source);
    }
}
