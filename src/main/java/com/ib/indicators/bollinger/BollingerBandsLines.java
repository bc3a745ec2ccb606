/*
 * Gives the chart the display names of the two Bollinger lines, looked up through Language on each
 * call.
 */
package com.ib.indicators.bollinger;

import com.ib.support.indicator.IndicatorLines;

import ji18n.Language;

/**
 * The two bands, in the order of the calculator's outputs: the upper (checker 0), the lower (checker 1).
 */
class BollingerBandsLines implements IndicatorLines {

    @Override
    public String[] getNames() {
        return new String[]{Language.get("Upper_Band"), Language.get("Lower_Band")};
    }
}
