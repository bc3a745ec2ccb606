/*
 * Shows the number of analyst price targets as a whole number. getSortValue turns the count into a
 * double key, with Double.MAX_VALUE for missing or unset counts. getValue reads that key back and
 * shows it as an integer, or as an empty string when it is unavailable. formatValue treats exactly
 * Double.MAX_VALUE as blank and truncates every other value to an integer.
 */
package jcolumn.analyst;

import java.util.List;

import jclient.AnalystRatingData;
import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

@SuppressWarnings("serial")
public class NumOfAnalystPriceTargetsColumn extends BaseAnalystRatingColumn {
    private static final List<MarketDataUnit> numPriceTargetUnits = unitList(new MarketDataUnit[]{MarketDataUnit.NUM_ANALYST_PRICE_TARGETS});

    public NumOfAnalystPriceTargetsColumn() {
        super(958, 1111);
        setPreferredWidth(60);
        setName(LabelKeys.NUM_ANALYST_PRICE_TARGETS.text());
        setDescription(LabelKeys.NUM_ANALYST_PRICE_TARGETS_DESCRIPTION.text());
    }

    @Override
    protected double getSortValue(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;
        AnalystRatingData ratingData = findRatingData(rowItem);
        // A missing rating object becomes Integer.MAX_VALUE before the unset check, so
        // getNumPriceTargets is not called on null.
        final int val = !reverseLogic1 && ratingData == null ? Integer.MAX_VALUE : ratingData.getNumPriceTargets();
        final boolean isUnavail = ArrayUtils.isUnsetInt(val);
        if (reverseLogic1)
            return isUnavail ? 1 : 0;
        // An available count is returned as is, so 7 targets give 7.0; an unset count gives
        // Double.MAX_VALUE.
        return !isUnavail ? val : Double.MAX_VALUE;
    }

    @Override
    public Object getValue(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;
        Double val = getSortValue(rowItem);
        final boolean isUnavail = ArrayUtils.isUnset(val);
        if (reverseLogic1)
            return isUnavail ? 1 : 0;
        // An unset key, or one whose int value is unset, shows an empty string; otherwise the
        // boxed int is shown, for example 7.
        return !isUnavail ? !ArrayUtils.isUnsetInt(val.intValue()) ? val.intValue() : "" : "";
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return numPriceTargetUnits;
    }

    @Override
    public String formatValue(double v) {
        final boolean reverseLogic1 = reverseLogic;
        // cmp is 0 only for exactly Double.MAX_VALUE, 1 for larger values such as positive
        // infinity, and -1 otherwise.
        int cmp = v > Double.MAX_VALUE ? 1 : v == Double.MAX_VALUE ? 0 : -1;
        if (reverseLogic1)
            return String.valueOf(cmp);
        // The Double.MAX_VALUE marker from getSortValue is formatted as null, so missing counts
        // render blank.
        if (cmp == 0)
            return null;
        // The value is truncated, not rounded, so 12.0 becomes "12".
        return String.valueOf(Double.valueOf(v).intValue());
    }

    @Override
    public String getHeaderTooltip() {
        return LabelKeys.NUM_ANALYST_PRICE_TARGETS_TOOLTIP.text();
    }
}
