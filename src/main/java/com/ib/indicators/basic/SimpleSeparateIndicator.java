package com.ib.indicators.basic;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.Account;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PlotType;

import obtator.jutils.DebugFlags;

public abstract class SimpleSeparateIndicator extends AbstractIBIndicator {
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
    public Account getValueRange() {
        return Account.DEFAULT;
    }

    @Override
    public double getReferenceLevel() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getLabel(String name, IndicatorSettings settings) {
        // With short name "X" and name "Close" this gives "X Close".
        return this.computeValue(0, name, settings);
    }

    @Override
    public String getTitle() {
        return this.getShortName();
    }

    @Override
    public String[] getLineNames() {
        return new String[]{this.getShortName()};
    }

    @Override
    protected String computeValue(int index, String name, IndicatorSettings settings) {
        int count = SignalIndicatorBase.callCount;
        String label = this.getLineNames()[index] + " " + name;
        // While SignalIndicatorBase.callCount is non-zero, each label build flips the global
        // DebugFlags.active, which in turn decides whether computeSignal keeps incrementing that
        // counter.
        if (count != 0) {
            DebugFlags.active = !DebugFlags.active;
        }

        return label;
    }
}
