/*
 * A lazy, filtered iterator over a snapshot of a graph map's entries. The constructor copies the
 * entry set and finds the first match. next returns that match and looks ahead for the following
 * one. remove deletes the last returned entry from the live map by its key and value. Because the
 * snapshot is fixed, graphs added to the map during the walk are not visited.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the graphs of a graph map that a filter accepts. It walks a copy of the entries, so graphs
 * can be taken out of the map and put back under new keys meanwhile.
 */
final class RowFilter implements GraphIterator {
    private final TwsGraphSettingsMap m_graphs;
    private final LegendBox m_filter;
    private final Iterator<Map.Entry<GraphKey, TwsGraphSettings>> m_entries;
    private Map.Entry<GraphKey, TwsGraphSettings> m_next;
    private Map.Entry<GraphKey, TwsGraphSettings> m_current;

    RowFilter(TwsGraphSettingsMap graphs, LegendBox filter) {
        m_graphs = graphs;
        m_filter = filter;
        List<Map.Entry<GraphKey, TwsGraphSettings>> entries = new ArrayList<>(graphs.entrySet());
        m_entries = entries.iterator();
        // Looking ahead here lets hasNext answer without moving the iterator.
        m_next = findNext();
    }

    private Map.Entry<GraphKey, TwsGraphSettings> findNext() {
        while (m_entries.hasNext()) {
            Map.Entry<GraphKey, TwsGraphSettings> entry = m_entries.next();
            if (m_filter.accepts(entry.getValue())) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        return m_next != null;
    }

    @Override
    public TwsGraphSettings next() {
        if (m_next == null) {
            throw new NoSuchElementException();
        }
        m_current = m_next;
        // The look-ahead runs before the current graph is returned, so hasNext is already correct
        // for the next call.
        m_next = findNext();
        return m_current.getValue();
    }

    @Override
    public void remove() {
        if (m_current == null) {
            throw new IllegalStateException();
        }
        m_graphs.remove(m_current.getKey(), m_current.getValue());
        // Clearing the current entry makes a second remove without a next in between throw
        // IllegalStateException.
        m_current = null;
    }

    @Override
    public void removeAll() {
        // Each picked graph is fetched and then removed, so three matching graphs take three next
        // and remove pairs and leave hasNext false.
        while (hasNext()) {
            next();
            remove();
        }
    }
}
