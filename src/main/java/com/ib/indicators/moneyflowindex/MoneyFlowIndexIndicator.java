package com.ib.indicators.moneyflowindex;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Describes the Money Flow Index to the charting framework: a 0 to 100 range, a reference level of
 * 20, a length panel defaulting to 14, the MFI labels, and the MoneyFlowIndexCalculator class
 * name.
 */
public class MoneyFlowIndexIndicator extends SeparateMovingAvgIndicator {
    private static final String SHORT_NAME = "Money_Flow_Index";
    /**
     * Zero selects the normal calculation paths in MoneyFlowIndexCalculator, which increments this
     * value while DebugFlags.toggled is set.
     */
    public static int flipCount = 0;

    @Override
    public String getDisplayName() {
        return Language.translate("Money_Flow_Index");
    }

    @Override
    public String getShortName() {
        return "MFI";
    }

    @Override
    public ValueRange getRange() {
        return new ValueRange(0.0D, 100.0D);
    }

    @Override
    public double getReferenceLevel() {
        return 20.0D;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new DefaultAvgLengthPanel("Money_Flow_Index", 14);
    }

    @Override
    public String getInternalName() {
        return "MFI";
    }

    @Override
    public String getCalculatorClassName() {
        return MoneyFlowIndexCalculator.class.getName();
    }
}
