/*
 * Keeps an ordered list of recently used time periods, capped at MAX_SIZE, together with a string
 * copy that is the only persisted field. Every change goes to recentPeriods first, and rebuildList
 * then rewrites m_list from it, so the two stay in step. On load, readResolve runs the other way
 * and parses m_list back into periods. Registered ChangeListeners are notified whenever an add
 * reports a change.
 */
package cybezo.settings;

import solleza.settings.DefaultTimePeriods;
import solleza.settings.TimePeriod;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

import jutils.ArString;
import jutils.RecentList;

import jxmlable.IReadResolvable;

/**
 * Stores recently used time periods, with functionality to alter and reset data and observe changes.
 * <p/>
 */
public class RecentlyUsedTimePeriods implements IReadResolvable, Iterable<TimePeriod> {

    /**
     * Capacity handed to RecentList, which bounds how many periods are kept.
     */
    public static final int MAX_SIZE = 20;

    /**
     * Only this field is serialized through jxmlable, others are transient
     */
    private final ArString m_list = new ArString();

    /**
     * Ordered structure to store recently used periods.
     */
    private transient final RecentList<TimePeriod> recentPeriods = new RecentList<>(MAX_SIZE);

    private transient final Set<ChangeListener> listeners = new HashSet<>();

    @Override
    public Iterator<TimePeriod> iterator() {
        return recentPeriods.iterator();
    }

    @Override
    public RecentlyUsedTimePeriods readResolve() {
        // Parsing builds a separate list before addAll runs, because addAll's rebuildList clears
        // m_list and refills it from recentPeriods.
        List<TimePeriod> periods = parsePeriods(m_list);
        // Add them in reverse order of the stored list
        Collections.reverse(periods);
        // Any listeners already registered are notified if something was added.
        addAll(periods);
        return this;
    }

    @Override
    public String toString() {
        return m_list.toString();
    }

    public boolean addPeriod(TimePeriod option) {
        return insertPeriod(option, true);
    }

    /**
     * m_list is rebuilt even when nothing changed, but listeners hear only about real changes;
     * sort is passed straight through to RecentList.add.
     */
    public boolean insertPeriod(TimePeriod option, boolean sort) {
        boolean changed = recentPeriods.add(option, sort);
        rebuildList();
        if (changed) {
            fireChanged();
        }
        return changed;
    }

    public void addAll(Collection<? extends TimePeriod> periods) {
        boolean changed = recentPeriods.addAll(periods);
        rebuildList();
        if (changed) {
            fireChanged();
        }
    }

    public boolean isEmpty() {
        return recentPeriods.isEmpty();
    }

    public TimePeriod getLatest() {
        return recentPeriods.getLatest();
    }

    /**
     * Removes the periods outside the given range.
     */
    public void removeOutsideRange(TimePeriod min, TimePeriod max) {
        boolean hasInvalid = false;
        // Loops over an array snapshot so that entries can be removed from recentPeriods during
        // the loop. Both bounds are inclusive, so a period equal to min or max stays.
        TimePeriod[] toRemove = recentPeriods.toArray(new TimePeriod[0]);
        for (TimePeriod period : toRemove) {
            if (period.compareTo(min) < 0 || period.compareTo(max) > 0) {
                // The Object cast makes the call resolve to the remove(Object) overload.
                recentPeriods.remove((Object) period);
                hasInvalid = true;
            }
        }
        // m_list is rewritten only when something was removed, and this method does not call
        // fireChanged.
        if (hasInvalid) {
            rebuildList();
        }
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void resetToDefaults() {
        // Clearing both copies before addAll makes the defaults replace the history rather than
        // merge with it; the defaults come from the current application settings.
        this.m_list.clear();
        this.recentPeriods.clear();
        addAll(Arrays.asList(DefaultTimePeriods.get(ClientApp.instance().getSettings())));
    }

    private void fireChanged() {
        // Copying the listeners first lets a listener add or remove listeners during notification
        // without disturbing the loop; each listener receives its own ChangeEvent.
        ChangeListener[] snapshot = listeners.toArray(new ChangeListener[0]);
        for (ChangeListener listener : snapshot) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    private void rebuildList() {
        m_list.clear();
        for (TimePeriod period : recentPeriods.items()) {
            m_list.add(period.toString());
        }
    }

    /**
     * Turns each stored string back into a TimePeriod in the same order; it returns a new list, so
     * the caller may reverse it freely.
     */
    private static List<TimePeriod> parsePeriods(List<String> periodStrings) {
        List<TimePeriod> periods = new LinkedList<>();
        for (String periodString : periodStrings) {
            periods.add(TimePeriod.parse(periodString));
        }
        return periods;
    }

}
