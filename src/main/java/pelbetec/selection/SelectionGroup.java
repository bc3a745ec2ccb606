/*
 * Pairs a WindowGroup, fixed at construction, with an origin window that may be set later.
 * Equality compares the group by identity and the origin by equals, and the hash covers both
 * fields.
 */
package pelbetec.selection;

import java.util.Objects;

import feature.group.GroupWindow;

import belvalio.WindowGroup;

/**
 * The window group a selection was made in, with the group window it came from when known. A
 * window opened for the selection joins this group.
 */
public class SelectionGroup {
    private final WindowGroup m_windowGroup;
    private GroupWindow m_origin;

    public SelectionGroup(WindowGroup windowGroup) {
        m_windowGroup = windowGroup;
    }

    public WindowGroup getWindowGroup() {
        return m_windowGroup;
    }

    /** @return the group window the selection came from, or null when not known */
    public GroupWindow getOrigin() {
        return m_origin;
    }

    /**
     * The origin is part of equals and hashCode, so setting it while the group is held in a hash
     * set or used as a map key moves it to another bucket.
     */
    public void setOriginalWindow(GroupWindow origin) {
        m_origin = origin;
    }

    /** @return the name of the window group */
    public String getText() {
        // A null window group gives the text "null".
        return String.valueOf(m_windowGroup);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SelectionGroup)) return false;
        SelectionGroup that = (SelectionGroup) obj;
        return m_windowGroup == that.m_windowGroup && Objects.equals(m_origin, that.m_origin);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_windowGroup, m_origin);
    }

    @Override
    public String toString() {
        return "SelectionGroup[" + m_windowGroup + "]";
    }
}
