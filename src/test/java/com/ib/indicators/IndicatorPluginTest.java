/*
 * Checks two things about the indicators plug-in. Installing IndicatorPlugin into a recording
 * PluginHost must register exactly 22 indicator classes, and each of them must build through its
 * no-argument constructor and give a non-null calculator. MomentumCalculator, fed five closes
 * through the minimal PriceSeries that bars builds, must report Double.MAX_VALUE where the earlier
 * close is missing and the difference of the two closes otherwise.
 */
package com.ib.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ib.indicators.momentum.MomentumCalculator;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.CustomIndicator;
import com.ib.support.plugin.PluginHost;
import com.ib.support.plugin.PluginProvider;

public class IndicatorPluginTest {

    /** The plug-in registers its 22 indicators with the host, each with its calculator. */
    @Test
    public void installRegistersEveryIndicatorWithItsCalculator() throws Exception {
        // The anonymous host adds a class to this list on addIndicator and takes it out on
        // removeIndicator, so the size is the net number of registrations; custom indicators are
        // ignored.
        List<Class<?>> added = new ArrayList<>();
        new IndicatorPlugin().install(new PluginHost() {
            public void addIndicator(PluginProvider plugin, Class<?> indicator) { added.add(indicator); }
            public void removeIndicator(Class<?> indicator) { added.remove(indicator); }
            public void addCustomIndicator(PluginProvider plugin, CustomIndicator indicator) { }
            public CustomIndicator getCustomIndicator(String name) { return null; }
        });
        assertEquals(22, added.size());
        for (Class<?> c : added) {
            // Each registered class needs an accessible no-argument constructor and must be an
            // IBIndicator, or reflection or the cast throws and the test fails; the class name is
            // the failure message for a null calculator.
            assertNotNull(c.getName(), ((IBIndicator) c.getDeclaredConstructor().newInstance()).createCalculator());
        }
    }

    /** Momentum is the close less the close a period back; none before the period is there. */
    @Test
    public void momentumComparesWithTheClosePeriodBack() {
        double[] closes = {100, 101, 103, 102, 106};
        IndicatorSettings settings = new IndicatorSettings();
        // With avgLength 2, index 3 compares close 102 with close 101 at index 1, giving 1.0, and
        // index 4 compares 106 with 103 at index 2, giving 3.0.
        settings.setInt("avgLength", 2);
        MomentumCalculator calc = new MomentumCalculator();
        calc.calculate(settings, new PriceSeries[] {bars(closes)}, new OutputSeries[] {new OutputSeries("m", 60)});
        // Index 1 has no close two bars back, so the calculator gives Double.MAX_VALUE, which is
        // checked with zero tolerance.
        assertEquals(Double.MAX_VALUE, calc.computeValue(1), 0);
        assertEquals(1.0, calc.computeValue(3), 1e-9);
        assertEquals(3.0, calc.computeValue(4), 1e-9);
    }

    /**
     * Open, high, low and close all return the same close, volume is zero and times are 60 apart
     * per index, so only the closes can affect the result.
     */
    private static PriceSeries bars(double[] closes) {
        return new PriceSeries() {
            public int size() { return closes.length; }
            public double getValue(int i) { return closes[i]; }
            public long getTime(int i) { return 60L * i; }
            public double getOpen(int i) { return closes[i]; }
            public double getHigh(int i) { return closes[i]; }
            public double getLow(int i) { return closes[i]; }
            public double getClose(int i) { return closes[i]; }
            public double getVolume(int i) { return 0; }
        };
    }
}
