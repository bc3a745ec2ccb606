/*
 * Carries the event that started a cancel and the tag of where it came from; the second
 * constructor reads the tag from a CancelSource.
 */
package jclient;

import java.util.EventObject;

/**
 * A request to cancel the selected orders: the event that started it (may be null) and the tag
 * of where it comes from.
 */
public class CancelEvent extends EventObject {

    private final transient EventObject m_cause;
    private final CancelSource.CancelTag m_tag;

    public CancelEvent(EventObject cause, CancelSource.CancelTag tag) {
        // EventObject rejects a null source, so with no cause the tag itself becomes the source; a
        // null cause together with a null tag throws.
        super(cause != null ? cause.getSource() : tag);
        m_cause = cause;
        m_tag = tag;
    }

    public CancelEvent(EventObject cause, CancelSource source) {
        this(cause, source.getCancelTag());
    }

    /** The event that started the cancel, or null. */
    public EventObject getCause() {
        return m_cause;
    }

    public CancelSource.CancelTag getTag() {
        return m_tag;
    }
}
