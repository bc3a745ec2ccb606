/*
 * Publishes committed color changes from the color rows to every listener registered here. There
 * is one shared instance, and the settings panels add themselves to it. fireChanged wraps the
 * source in a ChangeEvent and hands that one event to each listener in the order they were added.
 */
package com.ib.chart.settings.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The one place the color rows report committed changes to; settings panels listen here to
 * mark themselves changed.
 */
class Com {
    private static final Com INSTANCE = new Com();

    /**
     * A copy-on-write list lets a listener add or remove listeners while fireChanged runs. The
     * loop walks a snapshot, so a listener removed during a fire still gets that event. A listener
     * added twice is called twice; remove takes out one occurrence.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    static Com getInstance() {
        return INSTANCE;
    }

    void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }

    void fireChanged(Object source) {
        ChangeEvent e = new ChangeEvent(source);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }
}
