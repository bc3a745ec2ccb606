/*
 * Describes Williams %R to the chart: its names, a value range of -100 to 0, a reference level of
 * -20, a label with the length, a settings panel starting at 14, and the calculator class.
 */
package com.ib.indicators.wo;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.Account;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.IndicatorSettings;

import ji18n.Language;

/**
 * Williams %R: where the close lies below the high of the "avgLength" bars, from 0 (at the high) to -100 (at the low).
 */
public class WilliamsOscillatorIndicator extends OscillatorIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Williams_Percent_R");
    }

    @Override
    public String getShortName() {
        return "%R";
    }

    @Override
    public Account getValueRange() {
        // The range matches the calculator, whose values lie between -100 and 0.
        return new Account(-100.0D, 0.0D);
    }

    @Override
    public double getReferenceLevel() {
        return -20.0D;
    }

    @Override
    protected String formatLabel(String name, String title, IndicatorSettings settings) {
        // With a length of 14 the label is the title, then "(14) ", then the name.
        return title + "(" + settings.getInt("avgLength") + ") " + name;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new DefaultAvgLengthPanel("Williams_Percent_R", 14);
    }

    @Override
    public String getCalculatorClassName() {
        return WilliamsOscillatorCalculator.class.getName();
    }
}
