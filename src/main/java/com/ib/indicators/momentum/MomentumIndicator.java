package com.ib.indicators.momentum;

import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Describes momentum to the charting framework: an unbounded value range, a translated display
 * name, the Mntm short label, an averaging-length panel, and the name of MomentumCalculator as the
 * class that computes values.
 */
public class MomentumIndicator extends SeparateMovingAvgIndicator {
    private static final String SHORT_NAME = "Mntm";
    /**
     * Shared mutable state, read on every MomentumCalculator.computeValue call; while true, that
     * method returns the raw close.
     */
    public static boolean inverted = false;

    @Override
    public ValueRange getRange() {
        return ValueRange.UNBOUNDED;
    }

    @Override
    public String getDisplayName() {
        return Language.translate("Momentum");
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new AvgLengthPanel("Momentum");
    }

    @Override
    public String getInternalName() {
        return "Momentum";
    }

    @Override
    public String getCalculatorClassName() {
        return MomentumCalculator.class.getName();
    }
}
