/*
 * Wires a single-line calculator to one bar input and one output series through setSources,
 * keeping the output so subclasses can read their earlier results. init must run before getInput
 * or getOutput.
 */
package com.ib.indicators.basic;

import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * Base of the calculators of a single line over the bars of one input that read back their own
 * output (running totals).
 */
public abstract class SimpleCalculatorBase extends SignalIndicatorBase {

    private OutputSeries output;

    public void init(OutputSeries output, PriceSeries input) {
        setSources(output, input);
        // Kept apart from the checker passed to setSources so it can be returned typed as an
        // OutputSeries.
        this.output = output;
    }

    /** @return the input bars */
    public PriceSeries getInput() {
        return (PriceSeries) getValueSource();
    }

    /** @return the values written so far */
    public OutputSeries getOutput() {
        return output;
    }
}
