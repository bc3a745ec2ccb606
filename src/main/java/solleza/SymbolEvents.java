/*
 * Keeps two independent maps keyed by date text, one for events and one for tooltips, both in
 * insertion order. Every method is synchronized on the object, and the reads return copies, so
 * callers can iterate while events are still being added.
 */
package solleza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import solleza.xml.DividendEvent;

/**
 * The corporate-action events of a chart's contract, grouped by the date they fall on (the key:
 * the date as text, as TradingTime.parse reads it), with the tooltip shown for each date.
 */
public class SymbolEvents {

    private final Map<String, Collection<DividendEvent>> m_events = new LinkedHashMap<>();
    private final Map<String, String> m_toolTips = new LinkedHashMap<>();

    /** Adds the event under the date it falls on. */
    public synchronized void addEvent(String dateKey, DividendEvent event) {
        // The first event of a date creates its list and later ones append to it, so duplicate
        // events are kept.
        m_events.computeIfAbsent(dateKey, k -> new ArrayList<>()).add(event);
    }

    /** @return the dates that have events, in the order they were added */
    public synchronized Set<String> getKeys() {
        // Lists only dates that have events; a date with just a tooltip is not included.
        return new java.util.LinkedHashSet<>(m_events.keySet());
    }

    /** @return the events of the date; empty when it has none */
    public synchronized Collection<DividendEvent> getEvents(String dateKey) {
        Collection<DividendEvent> events = m_events.get(dateKey);
        // Returns a new list in both cases, so changes the caller makes to the list never reach
        // the stored events.
        return events == null ? new ArrayList<>() : new ArrayList<>(events);
    }

    public synchronized void setToolTip(String dateKey, String toolTip) {
        m_toolTips.put(dateKey, toolTip);
    }

    /** @return the tooltip of the date; null when none was set */
    public synchronized String getToolTip(String dateKey) {
        return m_toolTips.get(dateKey);
    }
}
