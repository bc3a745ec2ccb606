/*
 * Holds the list of completed-event types a panel shows. The list constructor copies its argument,
 * so later changes to the caller's list don't reach these settings.
 */
package belvalio;

import java.util.ArrayList;
import java.util.List;

import jxmlable.DontObfuscate;

import norrivio.attribs.history.CompletedEventType;

/**
 * Saved settings of a completed orders panel: the kinds of order events it shows.
 */
public class CompletedOrderSettings implements DontObfuscate {
    private List<CompletedEventType> m_eventTypes = new ArrayList<>();

    /** Used when the settings are read from the settings file. */
    public CompletedOrderSettings() {
    }

    /**
     * A null list throws NullPointerException from the ArrayList copy constructor.
     */
    public CompletedOrderSettings(List<CompletedEventType> eventTypes) {
        m_eventTypes = new ArrayList<>(eventTypes);
    }

    /**
     * Returns the internal list itself, so a caller's changes to it change these settings.
     */
    public List<CompletedEventType> getEventTypes() {
        return m_eventTypes;
    }
}
