/*
 * Describes the stochastic oscillator to the chart: two line outputs named %K and %D, a label with
 * both lengths, a settings panel starting at 14, and the calculator class.
 */
package com.ib.indicators.stochastic;

import com.ib.indicators.DefaultAvgLengthPanel;
import com.ib.indicators.basic.OscillatorIndicator;
import com.ib.support.indicator.IndicatorPanel;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PlotType;

import ji18n.Language;

/**
 * Stochastic oscillator: %K, where the close lies in the range of the "avgLength" bars, and %D, its average.
 */
public class StochasticOscillatorIndicator extends OscillatorIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Stochastic_Oscillator");
    }

    @Override
    public String getShortName() {
        return "Stoch";
    }

    @Override
    public String[] getLineNames() {
        // The order matches the calculator's outputs: %K goes into output 0 and %D into output 1.
        return new String[]{"%K", "%D"};
    }

    @Override
    public PlotType[] getPlotTypes() {
        return new PlotType[]{PlotType.LINE, PlotType.LINE};
    }

    @Override
    protected String formatLabel(String name, String title, IndicatorSettings settings) {
        // With a length of 14 the label is the title, then "(14,3) ", then the name, the 3 being
        // read from the calculator so the two agree.
        return title + "(" + settings.getInt("avgLength") + "," + StochasticCalculator.SIGNAL_LENGTH + ") " + name;
    }

    @Override
    public IndicatorPanel createPanel() {
        return new DefaultAvgLengthPanel("Stochastic_Oscillator", 14);
    }

    @Override
    public String getCalculatorClassName() {
        return StochasticCalculator.class.getName();
    }
}
