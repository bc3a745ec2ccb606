/*
 * Keeps an ordered set of panel names that may be iterated while names are added or removed.
 */
package jclient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The names of the panels the user monitors (the monitored-panels settings page adds and removes
 * them), in the order they were added, each once.
 */
public class PanelNameRegistry implements Iterable<String> {

    /**
     * Each change copies the list, and an iterator sees the names as they were when it was made,
     * so iteration never throws on a concurrent change.
     */
    private final List<String> m_names = new CopyOnWriteArrayList<String>();

    public void add(String name) {
        if (!m_names.contains(name)) {
            m_names.add(name);
        }
    }

    public void remove(String name) {
        m_names.remove(name);
    }

    @Override
    public Iterator<String> iterator() {
        return m_names.iterator();
    }
}
