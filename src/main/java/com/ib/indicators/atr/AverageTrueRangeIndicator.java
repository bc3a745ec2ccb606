/*
 * Describes the ATR indicator to the chart: its names, an unbounded scale, a settings panel
 * defaulting to 14 bars, and AverageTrueRangeCalculator as the computing class.
 */
package com.ib.indicators.atr;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Average true range: Wilder's average of the true range over the "avgLength" bars.
 */
public class AverageTrueRangeIndicator extends SeparateMovingAvgIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Average_True_Range");
    }

    @Override
    public String getShortName() {
        return "ATR";
    }

    @Override
    public ValueRange getRange() {
        // True range is in price units, so no fixed scale fits it.
        return ValueRange.UNBOUNDED;
    }

    @Override
    public IndicatorPanel createPanel() {
        // The panel starts at 14 bars.
        return new DefaultAvgLengthPanel("Average_True_Range", 14);
    }

    @Override
    public String getCalculatorClassName() {
        return AverageTrueRangeCalculator.class.getName();
    }
}
