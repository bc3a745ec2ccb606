/*
 * Describes the RSI to the chart: its names, a fixed value range of 0 to 100, a reference level of
 * 30, a settings panel starting at a length of 14, and the calculator class.
 */
package com.ib.indicators.rsi;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Relative strength index (Wilder) over the "avgLength" bars, on a 0 to 100 scale.
 */
public class RelativeStrengthIndicator extends SeparateMovingAvgIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Relative_Strength_Index");
    }

    @Override
    public String getShortName() {
        return "RSI";
    }

    @Override
    public ValueRange getRange() {
        // The range can be fixed because gains and losses are never negative, so the calculator's
        // values stay within 0 to 100.
        return new ValueRange(0.0D, 100.0D);
    }

    @Override
    public double getReferenceLevel() {
        return 30.0D;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new DefaultAvgLengthPanel("Relative_Strength_Index", 14);
    }

    @Override
    public String getCalculatorClassName() {
        return RelativeStrengthCalculator.class.getName();
    }
}
