/*
 * Shows the number of analyst ratings as a whole number, following the same pattern as the price
 * target count column. getSortValue maps the count to a double key, with Double.MAX_VALUE when
 * rating data is missing or the count is unset. getValue reads that key back and shows the integer
 * or an empty string, and formatValue turns the Double.MAX_VALUE marker into null.
 */
package jcolumn.analyst;

import java.util.List;

import jclient.AnalystRatingData;
import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

@SuppressWarnings("serial")
public class NumOfAnalystRatingsColumn extends BaseAnalystRatingColumn {
    private static final List<MarketDataUnit> numRatingUnits = unitList(new MarketDataUnit[]{MarketDataUnit.NUM_ANALYST_RATINGS});

    public NumOfAnalystRatingsColumn() {
        super(957, 1110);
        setPreferredWidth(60);
        setName(LabelKeys.NUM_ANALYST_RATINGS.text());
        setDescription(LabelKeys.NUM_ANALYST_RATINGS_DESCRIPTION.text());
    }

    @Override
    protected double getSortValue(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;
        AnalystRatingData ratingData = findRatingData(rowItem);
        // When there is no rating object, Integer.MAX_VALUE stands in, so getNumRatings is only
        // called on existing data.
        final int val = !reverseLogic1 && ratingData == null ? Integer.MAX_VALUE : ratingData.getNumRatings();
        final boolean isUnavail = ArrayUtils.isUnsetInt(val);
        if (reverseLogic1)
            return isUnavail ? 1 : 0;
        // For example, 15 ratings give a key of 15.0, and an unset count gives Double.MAX_VALUE.
        return !isUnavail ? val : Double.MAX_VALUE;
    }

    @Override
    public Object getValue(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;
        Double val = getSortValue(rowItem);
        final boolean isUnavail = ArrayUtils.isUnset(val.doubleValue());
        if (reverseLogic1)
            return isUnavail ? 1 : 0;
        // The unset key and the unset int check both lead to an empty string; a valid key is shown
        // as its int value.
        return !isUnavail ? !ArrayUtils.isUnsetInt(val.intValue()) ? val.intValue() : "" : "";
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return numRatingUnits;
    }

    @Override
    public String formatValue(double v) {
        final boolean reverseLogic1 = reverseLogic;
        // Only an exact Double.MAX_VALUE gives cmp 0; values above it, such as positive infinity,
        // give 1.
        int cmp = v > Double.MAX_VALUE ? 1 : v == Double.MAX_VALUE ? 0 : -1;
        if (reverseLogic1)
            return String.valueOf(cmp);
        // Null leaves the cell blank for rows that getSortValue marked with Double.MAX_VALUE.
        if (cmp == 0)
            return null;
        // Fractions are dropped by the int conversion, so 3.9 would format as "3".
        return String.valueOf(new Double(v).intValue());
    }

    @Override
    public String getHeaderTooltip() {
        return LabelKeys.NUM_ANALYST_RATINGS_TOOLTIP.text();
    }
}
