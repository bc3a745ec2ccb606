/*
 * Describes the parabolic SAR to the chart: its names, placement as an overlay on the price chart,
 * a label built from the calculator's two factors, and the calculator class.
 */
package com.ib.indicators.sar;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.ChartPlacement;
import com.ib.support.indicator.IndicatorSettings;

import ji18n.Language;

/**
 * Parabolic stop and reverse, drawn over the price chart.
 */
public class ParabolicSARIndicator extends AbstractIBIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Parabolic_SAR");
    }

    @Override
    public String getShortName() {
        return "SAR";
    }

    @Override
    public ChartPlacement getPlacement() {
        return ChartPlacement.OVERLAY;
    }

    @Override
    public String getLabel(String name, IndicatorSettings settings) {
        // The label is the first band name, then "(0.02,0.2) ", then the series name, the factors
        // being read from the calculator's constants so the two agree.
        return computeValue(0, name, settings);
    }

    @Override
    protected String computeValue(int output, String name, IndicatorSettings settings) {
        return getBandNames()[output] + "(" + ParabolicSARCalculator.STEP + "," + ParabolicSARCalculator.MAX_STEP + ") " + name;
    }

    @Override
    public String getCalculatorClassName() {
        return ParabolicSARCalculator.class.getName();
    }
}
