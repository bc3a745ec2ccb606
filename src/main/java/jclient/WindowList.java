/*
 * Keeps windows of one type in a synchronized list ordered by last activation: registering or
 * activating moves a window to the end, so the last element is the active one.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The open windows of one kind, in the order they were last activated (the active one last):
 * a window registers when it opens, activates when it comes to the front and unregisters when it
 * closes.
 */
public class WindowList<W> {

    private final List<W> m_windows = new ArrayList<W>();

    public synchronized void register(W window) {
        // Removing first keeps each window in the list once; registering it again only moves it to
        // the end.
        m_windows.remove(window);
        m_windows.add(window);
    }

    /** The window came to the front: it is the active one now. */
    public void activate(W window) {
        register(window);
    }

    public synchronized void unregister(W window) {
        m_windows.remove(window);
    }

    /** The open windows, the active one last. */
    public synchronized List<W> getOpenWindows() {
        // A copy, so callers can iterate over it while windows register or close.
        return new ArrayList<W>(m_windows);
    }

    /** The window activated last; null when none is open. */
    public synchronized W getActive() {
        return m_windows.isEmpty() ? null : m_windows.get(m_windows.size() - 1);
    }
}
