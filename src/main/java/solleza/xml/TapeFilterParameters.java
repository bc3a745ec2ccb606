/*
 * A bean of two sets, the kinds of ticks and the filter actions, both starting empty, plus two
 * static helpers. isActive reports whether any of the three filtering actions is present.
 * isFiltered tells whether a chart source holds a CONTRACT entry.
 */
package solleza.xml;

import java.util.HashSet;
import java.util.Set;

import jxmlable.DontObfuscate;

import solleza.data.TapeFilterActionType;
import solleza.settings.TimeFlags;

/**
 * The time and sales filter a historical tape query carries: which kinds of ticks (trades,
 * quotes) it asks for and which filters and actions of the tape apply.
 */
public class TapeFilterParameters implements DontObfuscate {
    /**
     * The setters store the given set without copying it, and the getters return the live set, so
     * a caller's changes show up in these parameters.
     */
    private Set<TimeFlags> m_timeFlags = new HashSet<>();
    private Set<TapeFilterActionType> m_filterActions = new HashSet<>();

    public Set<TimeFlags> getTimeFlags() {
        return m_timeFlags;
    }

    public void setTimeFlags(Set<TimeFlags> timeFlags) {
        m_timeFlags = timeFlags;
    }

    public Set<TapeFilterActionType> getFilterActions() {
        return m_filterActions;
    }

    public void setFilterActions(Set<TapeFilterActionType> filterActions) {
        m_filterActions = filterActions;
    }

    /** @return true when the parameters filter the tape: by price, to blocks only, or without blocks */
    public static boolean isActive(TapeFilterParameters parameters) {
        // A null parameter object, or a null action set left by setFilterActions, counts as
        // inactive instead of throwing.
        if (parameters == null || parameters.m_filterActions == null) {
            return false;
        }
        // Any one of the three actions is enough: a set holding only FILTER_BY_PRICE is active,
        // and a set holding none of them is not, whatever else it contains.
        return parameters.m_filterActions.contains(TapeFilterActionType.FILTER_BY_PRICE)
                || parameters.m_filterActions.contains(TapeFilterActionType.FILTER_ONLY_BLOCKS)
                || parameters.m_filterActions.contains(TapeFilterActionType.FILTER_EXCLUDE_BLOCKS);
    }

    /**
     * @return true when the source's tape can be filtered: a source charting one contract (a
     * spread's tape is not filtered)
     */
    // guess: no file says which sources a tape filter applies to
    public static boolean isFiltered(belvalio.chart.ChartSource source) {
        // A null source, an empty one, or one without a CONTRACT entry gives false; the null and
        // empty checks run before get.
        return source != null && !source.isEmpty() && source.get(belvalio.chart.ChartSourceKey.CONTRACT) != null;
    }
}
