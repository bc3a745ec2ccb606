/*
 * Immutable notice handed to IndicatorCallback.onListChanged; added is true when the indicator
 * joined the list and false when it left it.
 */
package com.ib.support.indicator;

/**
 * A change to the list of indicators on a chart: an indicator added or removed.
 */
public final class IndicatorListEvent {

    private final Indicator indicator;
    private final boolean added;

    public IndicatorListEvent(Indicator indicator, boolean added) {
        this.indicator = indicator;
        this.added = added;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public boolean isAdded() {
        return added;
    }
}
