/*
 * Keeps the event kinds a completed orders list shows, as one EventFilter built from the
 * constructor's list. Both getters return that same filter, so a change made through setTypes is
 * seen by everyone holding it.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import norrivio.attribs.history.CompletedEventType;

/**
 * The completed orders part of a page: the kinds of order events it lists.
 */
public class CompletedOrdersPanel {
    private final EventFilter m_settings;

    public CompletedOrdersPanel(List<CompletedEventType> eventTypes) {
        m_settings = new EventFilter(eventTypes);
    }

    /** Which kinds of events are listed: the settings. */
    public EventFilter getCompletedTypesFilter() {
        return m_settings;
    }

    public EventFilter getSettings() {
        return m_settings;
    }

    /** The kinds of events listed. */
    public static final class EventFilter {
        private final List<CompletedEventType> m_state;

        EventFilter(List<CompletedEventType> eventTypes) {
            // The list is copied, so later changes to the caller's list do not reach the filter.
            m_state = new ArrayList<CompletedEventType>(eventTypes);
        }

        /** Lists the given kinds of events from now on. */
        public void setTypes(java.util.Collection<CompletedEventType> types) {
            // Clearing before adding replaces the kinds rather than merging them; an empty
            // collection leaves no kinds, and duplicates in the argument are kept.
            m_state.clear();
            m_state.addAll(types);
        }

        public List<CompletedEventType> getState() {
            return m_state;
        }
    }
}
