/*
 * A set of enabled tape filter actions, each held at most once. copy returns a new instance of
 * this type with the same members, not a plain set.
 */
package belvalio.chart;

import java.util.HashSet;

import solleza.data.TapeFilterActionType;

/**
 * The tape filters that are switched on.
 */
public class TapeFilterState extends HashSet<TapeFilterActionType> {
    private static final long serialVersionUID = 1L;

    /** @return a copy that later changes of this state do not reach */
    public TapeFilterState copy() {
        TapeFilterState result = new TapeFilterState();
        result.addAll(this);
        return result;
    }
}
