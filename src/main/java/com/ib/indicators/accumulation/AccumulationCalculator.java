/*
 * Builds the running total bar by bar. computeValue adds the bar's money flow volume to the value
 * already written for the previous bar, and calculate binds the first input and output through
 * init.
 */
package com.ib.indicators.accumulation;

import com.ib.indicators.basic.SimpleCalculatorBase;
import com.ib.indicators.chaikinmoneyflow.ChaikinMoneyFlowCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * A/D = the previous A/D (0 before the first bar) + the bar's money flow volume.
 */
public class AccumulationCalculator extends SimpleCalculatorBase {

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0]);
    }

    @Override
    public int getLookback() {
        // With a lookback of zero, the first bar already gets a value, namely its own flow.
        return 0;
    }

    @Override
    public double computeValue(int index) {
        double flow = ChaikinMoneyFlowCalculator.moneyFlowVolume(getInput(), index);
        if (!ValueUtils.isValid(flow)) {
            return Double.MAX_VALUE;
        }
        if (index == 0) {
            return flow;
        }
        // If the previous bar is not yet in the output, or its value is invalid, this bar gets
        // Double.MAX_VALUE as well. For example, flows of 5, -2 and 3 give 5, 3 and 6.
        double previous = index - 1 < getOutput().size() ? getOutput().getValue(index - 1) : Double.MAX_VALUE;
        return ValueUtils.isValid(previous) ? previous + flow : Double.MAX_VALUE;
    }
}
