/*
 * Computes ADX with +DI and -DI from one bar series by chaining four Wilder averages, all built in
 * calculate. Two averages smooth the per-bar directional movement, one smooths the true range, and
 * the fourth smooths DX, which itself reads the first three. computeSignal asks the ADX average
 * for an index, and that fills every average it depends on up to that index. It then writes +DI to
 * output 1, -DI to output 2 and ADX to output 0. calculate must run before any other call, and
 * reset rewinds all four averages and clears the outputs.
 */
package com.ib.indicators.adxdmi;

import com.ib.indicators.atr.AverageTrueRangeCalculator;
import com.ib.indicators.basic.WilderAverage;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * Wilder's directional movement over the period: +DI = 100 * smoothed +DM / smoothed true range,
 * -DI likewise, DX = 100 * |+DI - -DI| / (+DI + -DI), ADX = Wilder's average of DX. Outputs: ADX,
 * +DI, -DI.
 */
public class AdxDmiCalculator implements IndicatorCalculator {
    private PriceSeries bars;
    private OutputSeries[] outputs;
    private WilderAverage plusDm;
    private WilderAverage minusDm;
    private WilderAverage trueRange;
    private WilderAverage adx;
    private int period;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        this.bars = inputs[0];
        this.outputs = outputs;
        period = settings.getInt("avgLength");
        // The lambdas read the bars field, so they see the series stored just above, and each
        // average keeps its own history of results.
        plusDm = new WilderAverage(i -> movement(i, true), period);
        minusDm = new WilderAverage(i -> movement(i, false), period);
        // Bar 0 gets MAX_VALUE instead of its high - low, so the range average starts at bar 1, in
        // step with the movement averages, which also have no value at bar 0.
        trueRange = new WilderAverage(i -> i < 1 ? Double.MAX_VALUE : AverageTrueRangeCalculator.trueRange(bars, i), period);
        adx = new WilderAverage(this::dx, period);
    }

    /** @return +DM (plus) or -DM of the bar */
    private double movement(int index, boolean plus) {
        // Movement compares with the previous bar, so bar 0 has none.
        if (index < 1) {
            return Double.MAX_VALUE;
        }
        double up = bars.getHigh(index) - bars.getHigh(index - 1);
        double down = bars.getLow(index - 1) - bars.getLow(index);
        if (!ValueUtils.isValid(bars.getHigh(index)) || !ValueUtils.isValid(bars.getHigh(index - 1))
                || !ValueUtils.isValid(bars.getLow(index)) || !ValueUtils.isValid(bars.getLow(index - 1))) {
            return Double.MAX_VALUE;
        }
        double move = plus ? up : down;
        double other = plus ? down : up;
        // Only the larger move counts, and only when it is positive: up 3 and down 1 give +DM 3
        // and -DM 0, and equal moves give 0 to both.
        return move > other && move > 0 ? move : 0.0D;
    }

    private double di(int index, boolean plus) {
        double dm = (plus ? plusDm : minusDm).get(index);
        double tr = trueRange.get(index);
        if (!ValueUtils.isValid(dm) || !ValueUtils.isValid(tr)) {
            return Double.MAX_VALUE;
        }
        // A stretch with zero smoothed range yields 0 instead of dividing by zero.
        return tr == 0 ? 0.0D : 100.0D * dm / tr;
    }

    private double dx(int index) {
        double plus = di(index, true);
        double minus = di(index, false);
        if (!ValueUtils.isValid(plus) || !ValueUtils.isValid(minus)) {
            return Double.MAX_VALUE;
        }
        // For example, +DI 30 and -DI 10 give 100 * 20 / 40 = 50, and both at 0 give 0.
        return plus + minus == 0 ? 0.0D : 100.0D * Math.abs(plus - minus) / (plus + minus);
    }

    @Override
    public int computeSignal(int index) {
        long time = bars.getTime(index);
        double plus = di(index, true);
        double minus = di(index, false);
        // The DI lines are written whenever both are valid, apart from ADX, so they start bars
        // before ADX does.
        if (ValueUtils.isValid(plus) && ValueUtils.isValid(minus)) {
            outputs[1].update(false, time, plus);
            outputs[2].update(false, time, minus);
        }
        double value = adx.get(index);
        // Returns -1 and writes nothing while ADX has no value yet.
        return ValueUtils.isValid(value) ? outputs[0].update(false, time, value) : -1;
    }

    @Override
    public void reset() {
        plusDm.reset();
        minusDm.reset();
        trueRange.reset();
        adx.reset();
        for (OutputSeries output : outputs) {
            output.clear();
        }
    }

    @Override
    public int getValueCount() {
        return bars.size();
    }

    @Override
    public int getLookback() {
        // Movement and range start at bar 1, so their first means land at bar period (bars
        // 1..period) and DX starts there. ADX needs period DX values more, so it first appears at
        // 2 * period - 1; with 14 that is bar 27.
        return 2 * period - 1;
    }
}
