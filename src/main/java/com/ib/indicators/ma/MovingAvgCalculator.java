/*
 * Holds the input series and length for moving averages and wires the output through setSources.
 * init or configure must run before any value is computed. Subclasses compute the values and use
 * hasWindow to check that length valid values end at an index.
 */
package com.ib.indicators.ma;

import com.ib.indicators.basic.SignalIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.ValueSeries;

/**
 * Base of the moving averages: the average of the input's values over the length (bars) up to
 * each index. As an indicator's calculator it averages input 0 over the "avgLength" setting.
 */
public abstract class MovingAvgCalculator extends SignalIndicatorBase {

    protected ValueSeries input;
    protected int length;

    public void configure(OutputSeries output, ValueSeries input, int length) {
        setSources(output, input);
        this.input = input;
        this.length = length;
    }

    @Override
    public void init(IndicatorSettings settings, ValueSeries[] inputs, OutputSeries[] outputs) {
        configure(outputs[0], inputs[0], settings.getInt("avgLength"));
    }

    @Override
    public int getLookback() {
        // The first full window ends at bar length - 1.
        return length - 1;
    }

    /** @return whether the input has valid values over the length up to the index */
    protected boolean hasWindow(int index) {
        // For example, with length 5, index 3 fails and index 4 checks bars 0..4; a length of 0 or
        // less always fails.
        if (length < 1 || index - length + 1 < 0 || index >= input.size()) {
            return false;
        }
        for (int i = index - length + 1; i <= index; i++) {
            // One invalid value fails the whole window.
            if (!jutils.ValueUtils.isValid(input.getValue(i))) {
                return false;
            }
        }
        return true;
    }
}
