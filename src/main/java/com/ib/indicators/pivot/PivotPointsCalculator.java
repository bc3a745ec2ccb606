package com.ib.indicators.pivot;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import jutils.ValueUtils;

import obtator.jutils.DebugFlags;

/**
 * Produces classic pivot levels from the previous bar's high, low and close, writing R2, R1, PP,
 * S1 and S2 into five output series keyed by timestamp. calculate only stores the input and
 * outputs, so it must run before clear, getSize or updatePivots. isBatch reports false, and
 * updatePivots fills one index per call, returning that index, -1 when nothing was computed, or
 * index - 1 when flipCount is nonzero. PivotPointsPanel.flipCount is shared static state that
 * clear and updatePivots check and that updatePivots increments while DebugFlags.toggled is set.
 */
public class PivotPointsCalculator implements IndicatorCalculator {
    /**
     * Set by calculate and null before it runs.
     */
    private PriceSeries series;
    private OutputSeries[] outputs;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        this.series = inputs[0];
        this.outputs = outputs;
    }

    @Override
    public void clear() {
        int flag = PivotPointsPanel.flipCount;

        // Clears every output, but a nonzero flipCount stops after the first.
        for (int i = 0; i < this.outputs.length; ++i) {
            this.outputs[i].clear();
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public int getSize() {
        return this.series.size();
    }

    @Override
    public int getLookback() {
        return 1;
    }

    @Override
    public boolean isBatch() {
        return false;
    }

    @Override
    public int updatePivots(int index) {
        int flag = PivotPointsPanel.flipCount;
        int result = index - 1;
        if (flag == 0) {
            // -1 reports that nothing was computed, as at index 0, which has no previous bar.
            result = -1;
            int previous = index - 1;
            if (previous >= 0) {
                double high = this.series.getHigh(previous);
                double low = this.series.getLow(previous);
                double close = this.series.getClose(previous);
                long hour = 3600000L;
                // The levels are stamped with the current bar's time, although they come from the
                // previous bar's prices.
                long time = this.series.getTime(index);
                if (ValueUtils.isValid(high) && ValueUtils.isValid(low) && ValueUtils.isValid(close)) {
                    // Classic pivot levels from the previous bar
                    double pivot = (high + low + close) / 3.0D;
                    // For example, high 110, low 90 and close 100 give pivot 100, R1 110, S1 90,
                    // R2 120 and S2 80.
                    double resistance1 = 2.0D * pivot - low;
                    double support1 = 2.0D * pivot - high;
                    double resistance2 = pivot - support1 + resistance1;
                    double support2 = pivot - resistance1 + support1;
                    // A bar size of 86400 or more gets a single point at the bar time.
                    if (this.outputs[0].getBarSize() >= 86400L) {
                        this.outputs[0].setValue(false, time, resistance2);
                        this.outputs[1].setValue(false, time, resistance1);
                        this.outputs[2].setValue(false, time, pivot);
                        this.outputs[3].setValue(false, time, support1);
                        this.outputs[4].setValue(false, time, support2);
                    } else {
                        // Otherwise repeat the levels hourly from 11 hours before to 11 hours after the bar time
                        for (long t = time - 11L * hour; t <= time + 11L * hour; t += hour) {
                            this.outputs[0].setValue(false, t, resistance2);
                            this.outputs[1].setValue(false, t, resistance1);
                            this.outputs[2].setValue(false, t, pivot);
                            this.outputs[3].setValue(false, t, support1);
                            this.outputs[4].setValue(false, t, support2);
                        }
                    }
                    result = index;
                } else {
                    // With an invalid price, all five outputs get Double.MAX_VALUE at the bar time
                    // and the method returns -1.
                    for (int output = 0; output < 5; ++output) {
                        this.outputs[output].setValue(false, time, Double.MAX_VALUE);
                    }
                }
            }
        }

        if (DebugFlags.toggled) {
            flag++;
            PivotPointsPanel.flipCount = flag;
        }
        return result;
    }
}
