/*
 * Keeps the last selected selector and notifies the change listeners on the caller's thread each
 * time select is called, even when the same selector is chosen again.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.selector.Selector;

/**
 * The application's selection bar: marks the feature (a selector) that a menu item, popup button or
 * feature window last opened; its listeners are told when the mark moves.
 */
public class SelectionBar {

    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being notified; the
     * loop in select runs over the list as it was when the loop began.
     */
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();
    private volatile Selector m_selected;

    /** Marks the selector as the one opened last and tells the listeners. */
    public void select(Selector selector) {
        m_selected = selector;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_listeners) {
            listener.stateChanged(event);
        }
    }

    public Selector getSelected() {
        return m_selected;
    }

    public void addChangeListener(ChangeListener listener) {
        m_listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_listeners.remove(listener);
    }
}
