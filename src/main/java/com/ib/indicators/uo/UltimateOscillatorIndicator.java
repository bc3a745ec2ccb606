/*
 * Describes the ultimate oscillator to the chart: its names, a reference level of 30, a label
 * listing the calculator's three fixed periods, and the calculator class.
 */
package com.ib.indicators.uo;

import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.IndicatorSettings;

import ji18n.Language;

/**
 * Ultimate oscillator: buying pressure against true range over three periods, weighted 4, 2 and 1.
 */
public class UltimateOscillatorIndicator extends OscillatorIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Ultimate_Oscillator");
    }

    @Override
    public String getShortName() {
        return "UO";
    }

    @Override
    public double getReferenceLevel() {
        return 30.0D;
    }

    @Override
    protected String formatLabel(String name, String title, IndicatorSettings settings) {
        // The label reads the title, then "(7,14,28) ", then the name, taken from the calculator's
        // constants so the two agree.
        return title + "(" + UltimateOscillatorCalculator.SHORT + "," + UltimateOscillatorCalculator.MIDDLE + ","
                + UltimateOscillatorCalculator.LONG + ") " + name;
    }

    @Override
    public String getCalculatorClassName() {
        return UltimateOscillatorCalculator.class.getName();
    }
}
