/*
 * Computes indicator output lines over a snapshot of chart bars. defaultSettings builds a settings
 * tree from panel defaults, and each described average becomes a child built recursively the same
 * way. compute runs each child over the bar closes and feeds the child's first line into the
 * parent's average inputs, in order. Every calculator runs through one loop that makes an output
 * series per band name, initialises the calculator and calls it for each index.
 */
package com.ib.chart.data;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PanelProvider;
import com.ib.support.indicator.ParamDescriptor;
import com.ib.support.indicator.SettingsContext;
import com.ib.support.indicator.ValueSeries;

import java.util.ArrayList;
import java.util.List;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

/**
 * The values of an indicator over the bars of a chart: the indicator's calculator, set up with the
 * settings its panel gives by default, run over the bars one index after the other into one output
 * series a line of the indicator.
 */
public final class IndicatorValues {

    private IndicatorValues() {
    }

    /**
     * The default settings of the indicator: what its settings panel shows first and saves. The
     * panel describes each average the indicator is built on (its inputs that are an average or an
     * overlay); each described average becomes a child setting with its indicator and default length.
     */
    public static IndicatorSettings defaultSettings(IBIndicator indicator) {
        // A null panel returns these settings with nothing saved into them and no children set.
        IndicatorSettings settings = new IndicatorSettings(indicator.getClass().getName());
        PanelProvider panel = indicator.createPanel();
        if (panel != null) {
            // One empty descriptor per average input, for initDefaults to fill; e.g. two AVERAGE
            // inputs give two slots, and an indicator with none gives no children.
            ParamDescriptor[] params = new ParamDescriptor[averageInputs(indicator)];
            for (int i = 0; i < params.length; i++) {
                params[i] = new ParamDescriptor();
            }
            panel.initDefaults(new SettingsContext(params));
            panel.save(settings, false);
            List<IndicatorSettings> children = new ArrayList<>();
            for (ParamDescriptor param : params) {
                // Only descriptors given an indicator class become children, kept in descriptor
                // order. compute pairs them with the average inputs in that same order, so any
                // missing children leave the later average inputs reading the bars.
                if (param.getIndicatorClassName() != null) {
                    children.add(childSettings(param));
                }
            }
            settings.setChildren(children.toArray(new IndicatorSettings[0]));
        }
        return settings;
    }

    /** The number of the indicator's inputs that may be an average (AVERAGE or OVERLAY). */
    private static int averageInputs(IBIndicator indicator) {
        int count = 0;
        for (IndicatorInfo info : indicator.getInputs()) {
            if (info == IndicatorInfo.AVERAGE || info == IndicatorInfo.OVERLAY) {
                count++;
            }
        }
        return count;
    }

    /** The setting of an average an indicator is built on: the average's own defaults, at the described length. */
    private static IndicatorSettings childSettings(ParamDescriptor param) {
        IBIndicator average;
        try {
            // Needs an accessible no-argument constructor; any reflective failure becomes an
            // IllegalStateException naming the class.
            average = (IBIndicator) Class.forName(param.getIndicatorClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no indicator " + param.getIndicatorClassName(), e);
        }
        // Recursive, so the average may get children of its own.
        IndicatorSettings child = defaultSettings(average);
        // compute casts this input back to IBIndicator to run the child.
        child.setInput(average);
        child.setLength(param.getDefaultLength());
        // the averages' calculators read their length from the setting their panel saves it under
        child.setInt("avgLength", param.getDefaultLength());
        return child;
    }

    /**
     * Computes the indicator with the settings over the bars: the output series in the order of its
     * lines. An input that is an average (AVERAGE or OVERLAY) with a child setting left is that
     * child's average of the bars; any other input is the bars.
     */
    public static OutputSeries[] compute(IBIndicator indicator, IndicatorSettings settings, HighLowDataSeries bars) {
        // One bar snapshot is the price input here and for every child average.
        Bars prices = new Bars(bars);
        IndicatorInfo[] infos = indicator.getInputs();
        // At least one slot, so an indicator declaring no inputs still gets the bars.
        ValueSeries[] inputs = new ValueSeries[Math.max(1, infos.length)];
        int child = 0;
        for (int i = 0; i < inputs.length; i++) {
            boolean average = i < infos.length && (infos[i] == IndicatorInfo.AVERAGE || infos[i] == IndicatorInfo.OVERLAY);
            // One child is consumed per average input; e.g. inputs AVERAGE, another kind, OVERLAY
            // with one child give the child's line, the bars, the bars.
            if (average && child < settings.getChildren().length) {
                IndicatorSettings avg = settings.getChildren()[child++];
                inputs[i] = compute((IBIndicator) avg.getInput(), avg, prices, bars.getInterval())[0];
            } else {
                inputs[i] = prices;
            }
        }
        return compute(indicator, settings, inputs, bars.getInterval());
    }

    private static OutputSeries[] compute(IBIndicator indicator, IndicatorSettings settings, ValueSeries input, long interval) {
        return compute(indicator, settings, new ValueSeries[] { input }, interval);
    }

    /** Runs the indicator's calculator over its inputs, one index after the other up to the calculator's count. */
    private static OutputSeries[] compute(IBIndicator indicator, IndicatorSettings settings, ValueSeries[] inputs, long interval) {
        String[] lines = indicator.getBandNames();
        OutputSeries[] outputs = new OutputSeries[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // The interval is divided by 1000 with integer division, e.g. 60000 gives 60 and 999
            // gives 0.
            outputs[i] = new OutputSeries(lines[i], interval / 1000);
        }
        IndicatorCalculator calculator = indicator.createCalculator();
        // init comes first because the value count is read after it; the series handed to init are
        // the ones returned.
        calculator.init(settings, inputs, outputs);
        int count = calculator.getValueCount();
        for (int i = 0; i < count; i++) {
            calculator.computeSignal(i);
        }
        return outputs;
    }

    /** The bars of the chart as an indicator reads them: the close is the value. */
    static final class Bars implements ValueSeries {
        private final HighLowDataItem[] items;

        Bars(HighLowDataSeries bars) {
            // Copied under the series' lock, so the count and the items come from one moment with
            // respect to other code locking the same series.
            synchronized (bars) {
                items = new HighLowDataItem[bars.getItemCount()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = bars.getItem(i);
                }
            }
        }

        /**
         * Outside 0..size-1 the accessors return MAX_VALUE sentinels instead of throwing, e.g.
         * getTime(-1) gives Long.MAX_VALUE and getClose(size) gives Double.MAX_VALUE.
         */
        private boolean has(int index) {
            return index >= 0 && index < items.length;
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public double getValue(int index) {
            return getClose(index);
        }

        @Override
        public long getTime(int index) {
            return has(index) ? items[index].getStartTime() : Long.MAX_VALUE;
        }

        @Override
        public double getOpen(int index) {
            return has(index) ? items[index].getOpen() : Double.MAX_VALUE;
        }

        @Override
        public double getHigh(int index) {
            return has(index) ? items[index].getHigh() : Double.MAX_VALUE;
        }

        @Override
        public double getLow(int index) {
            return has(index) ? items[index].getLow() : Double.MAX_VALUE;
        }

        @Override
        public double getClose(int index) {
            return has(index) ? items[index].getClose() : Double.MAX_VALUE;
        }

        @Override
        public double getVolume(int index) {
            return has(index) ? items[index].getVolume() : Double.MAX_VALUE;
        }
    }
}
