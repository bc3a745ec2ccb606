/*
 * A SelectionCallback that also carries the hotkey registry, passing the source and context to its
 * superclass.
 */
package jclient.popup;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionSource;

import trader.common.hotkey.HotkeyRegistry;

/**
 * The selection callback of a ticker menu made for a hotkey registry: the selections come from the
 * source, in the given context; the registry hands out the hotkey manager the menu's items run.
 */
public class HotkeySelectionCallback extends SelectionCallback {

    private final HotkeyRegistry m_registry;

    public HotkeySelectionCallback(HotkeyRegistry registry, Context context, SelectionSource source) {
        // The superclass takes the source first and the context second, the reverse of this
        // constructor.
        super(source, context);
        m_registry = registry;
    }

    public HotkeyRegistry getHotkeyRegistry() {
        return m_registry;
    }
}
