/*
 * An immutable pair handed along with a cancel: the triggering event (null when there was none)
 * and the hotkey action that asked for it, both returned exactly as given.
 */
package jclient;

import java.util.EventObject;

import pelbetec.HotkeyAction;

/**
 * Goes with a cancel request to the order manager: the event that started the cancel (null when
 * none) and the action that asked for it.
 */
public class CancelCallback {

    private final EventObject m_event;
    private final HotkeyAction m_action;

    public CancelCallback(EventObject event, HotkeyAction action) {
        m_event = event;
        m_action = action;
    }

    public EventObject getEvent() {
        return m_event;
    }

    public HotkeyAction getAction() {
        return m_action;
    }
}
