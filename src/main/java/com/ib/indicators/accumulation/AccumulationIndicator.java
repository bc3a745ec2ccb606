/*
 * Describes the indicator to the chart: a localized display name, the short name A/D, and the full
 * class name of AccumulationCalculator, which does the computation.
 */
package com.ib.indicators.accumulation;

import com.ib.indicators.basic.SimpleSeparateIndicator;

import ji18n.Language;

/**
 * Accumulation/distribution line in its own pane: the running total of the money flow volume.
 */
public class AccumulationIndicator extends SimpleSeparateIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Accumulation_Distribution");
    }

    @Override
    public String getShortName() {
        return "A/D";
    }

    @Override
    public String getCalculatorClassName() {
        return AccumulationCalculator.class.getName();
    }
}
