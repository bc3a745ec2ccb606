/*
 * Selects whose positions a portfolio view shows and notifies filter listeners whenever that
 * selection is replaced. The shared DEFAULT instance stands for the session's own account, and
 * release leaves DEFAULT's listeners in place.
 */
package jalrotor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jfa.groups.Group;

import trader.common.activity.FilterChangeListener;

/**
 * What a portfolio view shows: the positions of the session's account (no group) or of an
 * advisor group; its listeners hear when the group changes.
 */
public class AccountSubscription extends PositionHelper {
    /** The session's own account. */
    public static final AccountSubscription DEFAULT = new AccountSubscription(null);

    /**
     * Copy-on-write, so listeners can register or leave while setGroup is notifying.
     */
    private final List<FilterChangeListener> m_listeners = new CopyOnWriteArrayList<FilterChangeListener>();
    /**
     * Volatile, so a group set on one thread is seen by readers on other threads without locking.
     */
    private volatile Group m_group;

    public AccountSubscription(Group group) {
        m_group = group;
    }

    /** The advisor group shown; null for the session's account. */
    public Group group() {
        return m_group;
    }

    public void setGroup(Group group) {
        m_group = group;
        // Listeners are told even when the new group is the same as the old one. They are not
        // given the group and read it back through group().
        for (FilterChangeListener l : m_listeners) {
            l.onFilterChanged();
        }
    }

    public void addListener(FilterChangeListener listener) {
        m_listeners.add(listener);
    }

    public void removeListener(FilterChangeListener listener) {
        m_listeners.remove(listener);
    }

    /** The view closed: no one listens any more (DEFAULT is shared and keeps nothing). */
    public void release() {
        if (this != DEFAULT) {
            m_listeners.clear();
        }
    }
}
