/*
 * Names the single CCI line for display by joining the translated key with the indicator's short
 * name in brackets.
 */
package com.ib.indicators.cci;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorLines;

import ji18n.Language;

/**
 * The one CCI line, named by its language key.
 */
class CommodityChannelIndexLines implements IndicatorLines {
    private final IBIndicator indicator;
    private final String nameKey;

    CommodityChannelIndexLines(IBIndicator indicator, String nameKey) {
        this.indicator = indicator;
        this.nameKey = nameKey;
    }

    @Override
    public String[] getNames() {
        // The short name is read on each call, so a translated text T and short name S give "T
        // (S)".
        return new String[]{Language.get(nameKey) + " (" + indicator.getShortName() + ")"};
    }
}
