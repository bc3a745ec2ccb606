/*
 * Gives single-line calculators a period and helpers that check how many bars lie before an index.
 * setup or init must run first: it wires the output checker and the input through setSources and
 * stores the period that the helpers and getLookback read.
 */
package com.ib.indicators.basic;

import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

/**
 * Base of the calculators of a single line over the bars of one input, with a period (bars back).
 */
public abstract class SeparateIndicatorBase extends SignalIndicatorBase {

    protected int period;

    public int getPeriod() {
        return period;
    }

    /** Sets where the values go, the input bars and the period. */
    public void setup(SignalChecker output, ValueSource input, int period) {
        setSources(output, input);
        this.period = period;
    }

    public void init(OutputSeries output, PriceSeries input, int period) {
        setup(output, input, period);
    }

    /** @return the input bars (the input is a bar series: PriceSeries) */
    public PriceSeries getInput() {
        // The cast holds only when the value source given to setup is a PriceSeries; init always
        // passes one.
        return (PriceSeries) getValueSource();
    }

    public PriceSeries getBars() {
        return getInput();
    }

    /** @return whether the period of bars up to the index is there */
    public boolean hasEnoughData(int index) {
        // Checks for a window of period bars ending at index: with period 5, index 4 is the first
        // that passes (bars 0..4).
        return index - period + 1 >= 0 && index < getValueCount();
    }

    /** @return whether the bar a period back from the index is there */
    public boolean isValidIndex(int index) {
        // Needs one bar more than hasEnoughData: with period 5, index 5 is the first that passes.
        return index - period >= 0 && index < getValueCount();
    }

    @Override
    public int getLookback() {
        return period;
    }
}
