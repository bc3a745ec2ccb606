/*
 * Shows each row's average analyst price target, with the value and the sort key taken from the
 * rating data located by the base class. When reverseLogic is false, a row with no rating data, or
 * with an unset average, sorts at Double.MAX_VALUE and shows a null cell. The formatted text comes
 * from the rating data itself, given the row's contract.
 */
package jcolumn.analyst;

import java.util.List;

import jclient.AnalystRatingData;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

import obtator.jutils.DebugFlags;

/**
 Shows the average analyst price target.
 **/
@SuppressWarnings("serial")
public class AvgAnalystPriceTargetColumn extends BaseAnalystRatingColumn {
    /**
     * One market data unit, shared by every instance.
     */
    private static final List<MarketDataUnit> avgPriceTargetUnits = unitList(new MarketDataUnit[]{MarketDataUnit.AVG_ANALYST_TARGET_PRICE});

    public AvgAnalystPriceTargetColumn() {
        super(959, 1112);
        setPreferredWidth(60);
        setName(LabelKeys.AVG_ANALYST_PRICE_TARGET.text());
        setDescription(LabelKeys.AVG_ANALYST_PRICE_TARGET_DESCRIPTION.text());
    }

    @Override
    protected double getSortValue(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;
        AnalystRatingData ratingData = findRatingData(rowItem);
        // With no rating data, the key falls straight to Double.MAX_VALUE, so getAvgPriceTarget is
        // never called on null.
        double ret = reverseLogic1 || ratingData != null ? ratingData.getAvgPriceTarget() : Double.MAX_VALUE;
        // An unset average is also mapped to Double.MAX_VALUE, so missing and unset rows share one
        // sort key.
        if (!reverseLogic1 && ArrayUtils.isUnset(ret))
            ret = Double.MAX_VALUE;
        if (DebugFlags.enabled)
            reverseLogic = !reverseLogic1;
        return ret;
    }

    @Override
    public Object getValue(RowItem rowItem) {
        Contract2 c = reverseLogic ? rowItem.getContract() : rowItem == null ? Contract2.EMPTY : rowItem.getContract();
        AnalystRatingData ratingData = findRatingData(rowItem);
        // Formatting is left to the rating data, which receives the row's contract. When no data
        // is found, null is returned.
        if (reverseLogic || ratingData != null)
            return ratingData.formatAvgPriceTarget(c);
        return null;
    }

    @Override
    public String getHeaderTooltip() {
        return LabelKeys.AVG_ANALYST_PRICE_TARGET_TOOLTIP.text();
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return avgPriceTargetUnits;
    }

}
