/*
 * Receives notices about one indicator and about the indicator list of a chart. Every method has
 * an empty default, so an implementer overrides only the notices it uses and the rest do nothing.
 */
package com.ib.support.indicator;

/**
 * Told of an indicator's results and of changes to the indicators on a chart. Implementers take
 * the notices they need; the others do nothing.
 */
public interface IndicatorCallback {

    /** A value of the indicator came, at that index of its series. */
    default void onIndicator(int index) {
    }

    /** The indicator's series has that many values now. */
    default void onResult(int size) {
    }

    /** The settings of the indicator changed. */
    default void onSettingsChanged(IndicatorSettings settings) {
    }

    default void onTopEnabledChanged(boolean enabled) {
    }

    default void onDeepEnabledChanged(boolean enabled) {
    }

    default void onSmartEnabledChanged(boolean enabled) {
    }

    /** The list of indicators changed. */
    default void onListChanged(IndicatorListEvent event) {
    }

    /** An indicator was selected (true) or none is. */
    default void onSelectionChanged(boolean selected) {
    }

    default void setActionEnabled(boolean enabled) {
    }

    default void setSelected(boolean selected) {
    }

    /** @return the indicators the callback is for */
    default Indicator[] getIndicators() {
        // Builds a new empty array on each call, so a callback that does not override this never
        // returns null and is for no indicator.
        return new Indicator[0];
    }
}
