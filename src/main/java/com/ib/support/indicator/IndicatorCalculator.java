/*
 * Spells out the calculator lifecycle as default methods that forward between alias names, so an
 * implementation overrides whichever name it uses. init and calculate end in initialize, whose
 * default does nothing. The other pairs call each other, so each needs one side overridden or a
 * call recurses until the stack overflows.
 */
package com.ib.support.indicator;

/**
 * Computes an indicator over its inputs into its outputs, one bar at a time. The host makes it,
 * initialises it with init (the settings, inputs and outputs), then calls computeSignal for each bar index
 * in order (again for the last bar on each live update); reset starts over.
 * <p>
 * Calculators give the members under one of their two names: init, calculate or initialize;
 * computeSignal or updatePivots; reset or clear; getValueCount or getSize; getLookback or
 * getRequiredBars. Each name hands on to the other.
 */
public interface IndicatorCalculator {

    default void init(IndicatorSettings settings, ValueSeries[] inputs, OutputSeries[] outputs) {
        calculate(settings, inputs, outputs);
    }

    default void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        initialize(settings, inputs, outputs);
    }

    /** Takes the settings, the input series and where the values go; a calculator without settings keeps nothing. */
    default void initialize(IndicatorSettings settings, ValueSource[] inputs, SignalChecker[] outputs) {
    }

    /**
     * Computes the bar at the index.
     *
     * @return the index in the (first) output the value went to; -1 when the bar gives none
     */
    default int computeSignal(int index) {
        // With neither computeSignal nor updatePivots overridden, the two call each other without
        // end.
        return updatePivots(index);
    }

    default int updatePivots(int index) {
        return computeSignal(index);
    }

    /** Forgets what was computed, before computing again from the first bar. */
    default void reset() {
        // reset and clear form the same kind of pair: override one of them.
        clear();
    }

    default void clear() {
        reset();
    }

    /** @return the number of bars of the input */
    default int getValueCount() {
        // getValueCount and getSize likewise need one of them overridden.
        return getSize();
    }

    default int getSize() {
        return getValueCount();
    }

    /** @return the bars before the first that gives a value */
    default int getLookback() {
        // getLookback and getRequiredBars likewise need one of them overridden.
        return getRequiredBars();
    }

    default int getRequiredBars() {
        return getLookback();
    }

    default boolean isEnabled() {
        return true;
    }

    /** @return whether the calculator computes all bars at once rather than bar by bar */
    default boolean isBatch() {
        // false by default, so the host calls computeSignal once per bar.
        return false;
    }
}
