/*
 * Describes the Chaikin money flow indicator: its names, a scale from -1 to 1 with a zero
 * reference level, a settings panel defaulting to 20 bars, and ChaikinMoneyFlowCalculator as the
 * computing class.
 */
package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Chaikin money flow: the money flow volume over the "avgLength" bars divided by their volume.
 */
public class ChaikinMoneyFlowIndicator extends SeparateMovingAvgIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Chaikin_Money_Flow");
    }

    @Override
    public String getShortName() {
        return "CMF";
    }

    @Override
    public ValueRange getRange() {
        // With non-negative volumes, the money flow volume of a bar is never larger than its
        // volume in size, so the ratio stays within these bounds.
        return new ValueRange(-1.0D, 1.0D);
    }

    @Override
    public double getReferenceLevel() {
        return 0.0D;
    }

    @Override
    public IndicatorPanel createPanel() {
        // The panel starts at 20 bars.
        return new DefaultAvgLengthPanel("Chaikin_Money_Flow", 20);
    }

    @Override
    public String getCalculatorClassName() {
        return ChaikinMoneyFlowCalculator.class.getName();
    }
}
