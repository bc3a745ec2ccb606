/*
 * Keeps listeners and their priorities in two parallel lists that always share indexes and are
 * sorted by descending priority. publishUpdate hands each update to the listeners in that order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import jclient.record.RecordListener;

/**
 * Hands the updates of a contract's details to the record listeners that follow them; a listener
 * of higher priority hears an update first.
 */
public class DetailsSink {

    private final List<RecordListener> m_listeners = new ArrayList<RecordListener>();
    private final List<Integer> m_priorities = new ArrayList<Integer>();

    public synchronized void addListener(RecordListener listener, int priority) {
        int index = 0;
        // Equal priorities go after existing ones: with [5,3], a new 3 lands at index 2 and a new
        // 4 at index 1.
        while (index < m_priorities.size() && m_priorities.get(index) >= priority) {
            index++;
        }
        m_listeners.add(index, listener);
        m_priorities.add(index, priority);
    }

    public synchronized void removeListener(RecordListener listener) {
        int index = m_listeners.indexOf(listener);
        if (index >= 0) {
            m_listeners.remove(index);
            // remove(int) removes by position, which keeps both lists aligned; only the first
            // equal listener is removed.
            m_priorities.remove(index);
        }
    }

    /** Tells every listener that the details changed. */
    public void publishUpdate(MarketEvent details) {
        RecordListener[] listeners;
        synchronized (this) {
            // Copies under the lock and calls outside it, so a listener may add or remove
            // listeners without concurrent-modification errors.
            listeners = m_listeners.toArray(new RecordListener[0]);
        }
        for (RecordListener listener : listeners) {
            listener.onRecordChanged(details);
        }
    }
}
