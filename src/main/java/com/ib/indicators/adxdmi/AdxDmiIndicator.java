/*
 * Describes the ADX/DMI indicator to the chart: three lines in their own pane on a fixed 0 to 100
 * scale, a reference level at 20, a settings panel defaulting to 14 bars, and AdxDmiCalculator as
 * the class that computes it.
 */
package com.ib.indicators.adxdmi;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.OutputType;
import com.ib.support.indicator.ValueRange;

import ji18n.Language;

/**
 * Average directional index with the directional movement lines (+DI, -DI) over the "avgLength"
 * bars, on a 0 to 100 scale.
 */
public class AdxDmiIndicator extends SeparateMovingAvgIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("ADX_DMI");
    }

    @Override
    public String getShortName() {
        return "ADX";
    }

    @Override
    public String[] getBandNames() {
        // The order must match the calculator's outputs: 0 is ADX, 1 is +DI and 2 is -DI.
        return new String[]{"ADX", "+DI", "-DI"};
    }

    @Override
    public OutputType[] getOutputTypes() {
        // One line type per band name, in the same order.
        return new OutputType[]{OutputType.LINE, OutputType.LINE, OutputType.LINE};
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
        // The panel titled by this language key starts at 14 bars.
        return new DefaultAvgLengthPanel("ADX_DMI", 14);
    }

    @Override
    public String getCalculatorClassName() {
        return AdxDmiCalculator.class.getName();
    }
}
