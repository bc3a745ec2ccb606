/*
 * Base for indicators. computeValues makes one string per declared output by calling the
 * subclass's computeValue with the output index. Input names map each input's IndicatorInfo to a
 * localized Contract, Indicator or Unknown label. The static abortFlag changes both paths.
 */
package com.ib.indicators;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public abstract class AbstractIBIndicator implements IBIndicator {

    protected abstract String computeValue(int i, String s, IndicatorSettings indicatorSettings);

    @Override
    public String[] computeValues(String symbol, IndicatorSettings settings) {
        // Read once; if set, the loop body never runs and every entry of the result stays null.
        boolean z = AbstractIBIndicator.abortFlag;
        String[] r = new String[this.getOutputs().length];
        int i = 0;
        while ((i < r.length) && (!z)) {
            r[i] = this.computeValue(i, symbol, settings);
            i++;
            if (z) break;
        }
        if (DebugFlags.enabled) AbstractIBIndicator.abortFlag = !z;
        return r;
    }

    public static boolean abortFlag;

    @Override
    public String getInputName(int type) {
        IndicatorInfo indicatorType = this.getInputs()[type];
        return getDisplayName(indicatorType);
    }

    /**
     * With abortFlag clear, a contract input is labelled Contract ahead of Indicator. With it set,
     * a contract input is labelled Indicator and anything else Unknown.
     */
    public static String getDisplayName(IndicatorInfo indicatorType) {
        boolean z = indicatorType.isContract();
        if (!AbstractIBIndicator.abortFlag) {
            if (z) {
                return Language.get("Contract");
            }
            z = indicatorType.isIndicator();
        }
        if (z) return Language.get("Indicator");
        else return Language.get("Unknown");
    }
}
