/*
 * Describes the rate of change to the chart: its localized display name, the short name ROC, a
 * settings panel and the calculator class that computes the values.
 */
package com.ib.indicators.roc;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Rate of change in its own pane: the percent change of the close over the "avgLength" bars.
 */
public class RateOfChangeIndicator extends SeparateMovingAvgIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Rate_of_Change");
    }

    @Override
    public String getShortName() {
        return "ROC";
    }

    @Override
    public IndicatorPanel createPanel() {
        // 12 is the length the panel starts with.
        return new DefaultAvgLengthPanel("Rate_of_Change", 12);
    }

    @Override
    public String getCalculatorClassName() {
        return RateOfChangeCalculator.class.getName();
    }
}
