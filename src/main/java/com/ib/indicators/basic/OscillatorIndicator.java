/*
 * Base for oscillators drawn as one line in their own panel, with a fixed 0 to 100 value range and
 * a reference level of 20; both the panel label and each line's value text go through the
 * subclass's formatLabel.
 */
package com.ib.indicators.basic;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.Account;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PlotType;

public abstract class OscillatorIndicator extends AbstractIBIndicator {
    @Override
    public IndicatorInfo[] getInfos() {
        return new IndicatorInfo[]{IndicatorInfo.DEFAULT};
    }

    @Override
    public PlotType[] getPlotTypes() {
        return new PlotType[]{PlotType.LINE};
    }

    @Override
    public boolean isSeparate() {
        return true;
    }

    @Override
    public double getReferenceLevel() {
        return 20.0D;
    }

    @Override
    public Account getValueRange() {
        return new Account(0.0D, 100.0D);
    }

    @Override
    public String getTitle() {
        return this.getShortName();
    }

    @Override
    public String getLabel(String name, IndicatorSettings settings) {
        // The short name is the title here, while computeValue uses the name of the line being
        // drawn.
        return this.formatLabel(name, this.getShortName(), settings);
    }

    @Override
    protected String computeValue(int index, String name, IndicatorSettings settings) {
        // index must lie within getLineNames(), or the array access throws
        // ArrayIndexOutOfBoundsException.
        return this.formatLabel(name, this.getLineNames()[index], settings);
    }

    protected abstract String formatLabel(String name, String title, IndicatorSettings settings);
}
