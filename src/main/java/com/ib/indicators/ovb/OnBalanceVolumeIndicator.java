package com.ib.indicators.ovb;

import com.ib.indicators.basic.SimpleSeparateIndicator;
import com.ib.support.indicator.IndicatorPanel;

import ji18n.Language;

/**
 * Describes On-Balance Volume to the charting framework: a translated display name, OBV as the
 * short and internal name, an OnBalanceVolumePanel for settings, and the OnBalanceVolumeCalculator
 * class name for computing values.
 */
public class OnBalanceVolumeIndicator extends SimpleSeparateIndicator {
    private static final String SHORT_NAME = "OBV";

    @Override
    public String getDisplayName() {
        return Language.translate("On_Balance_Volume");
    }

    @Override
    public String getShortName() {
        return "OBV";
    }

    @Override
    public IndicatorPanel createPanel() {
        return new OnBalanceVolumePanel();
    }

    @Override
    public String getInternalName() {
        return "OBV";
    }

    @Override
    public String getCalculatorClassName() {
        return OnBalanceVolumeCalculator.class.getName();
    }
}
