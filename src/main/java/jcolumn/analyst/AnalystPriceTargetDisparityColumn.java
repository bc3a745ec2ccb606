/*
 * Shows analyst price target disparity for each row, using rating data found by the base class
 * lookup. getValue formats the disparity taken from the contract details chosen by the row's
 * keep-alive preference, and leaves the cell null when those details are empty. getSortValue
 * rounds the same figure to two places and divides it by 100, and sends rows with no data or an
 * unset figure to Double.MAX_VALUE. getMetricValue supplies a separate ratio for the RATIO_PCT
 * metric range, and formatValue shifts that ratio down by one before display.
 */
package jcolumn.analyst;

import java.util.List;

import jclient.AnalystRatingData;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.OrderDetails;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

/**
 * Column showing the analyst price target disparity.
 **/
@SuppressWarnings("serial")
public class AnalystPriceTargetDisparityColumn extends BaseAnalystRatingColumn {
    /**
     * One market data unit, built once and shared by every instance of this column.
     */
    private static final List<MarketDataUnit> priceDisparityUnits = unitList(new MarketDataUnit[]{MarketDataUnit.ANALYST_DISPARITY});

    public AnalystPriceTargetDisparityColumn() {
        super(960, 1113);
        setPreferredWidth(60);
        setName(LabelKeys.ANALYST_PRICE_TARGET_DISPARITY.text());
        setShortName(LabelKeys.ANALYST_PRICE_TARGET_DISPARITY_SHORT_NAME.text());
        setDescription(LabelKeys.ANALYST_PRICE_TARGET_DISPARITY_DESCRIPTION.text());
    }

    @Override
    protected double getSortValue(RowItem rowItem) {
        double val = Double.MAX_VALUE;
        AnalystRatingData ratingData = findRatingData(rowItem);
        if (ratingData != null) {
            // The keep-alive preference is looked up twice: once to pick the cached details and
            // once as an argument. Both calls give the same result for the same row.
            val = ratingData.getPriceTargetDisparity(rowItem.getContract().getDetailsCache().forPreference(getKeepAlivePreference(rowItem)), rowItem, getKeepAlivePreference(rowItem));
            if (!reverseLogic) {
                // Example: a disparity of 12.35 stays 12.35 after rounding and becomes a sort key
                // of 0.1235, while an unset value becomes Double.MAX_VALUE.
                val = !ArrayUtils.isUnset(val) ? ArrayUtils.round(val, 2) / 100.0 : Double.MAX_VALUE;
            }
        }
        return val;
    }

    @Override
    public Object getValue(RowItem rowItem) {
        Object txt = null;
        AnalystRatingData ratingData = findRatingData(rowItem);
        if (ratingData != null) {
            OrderDetails dtls = rowItem.getContract().getDetailsCache().forPreference(getKeepAlivePreference(rowItem));
            // Empty details keep txt null, so the cell is blank. Otherwise formatDisparity gets
            // the same figure that getSortValue sorts on.
            txt = !OrderDetails.isEmpty(dtls) ? AnalystRatingData.formatDisparity(ratingData.getPriceTargetDisparity(dtls, rowItem, getKeepAlivePreference(rowItem))) : txt;
        }
        return txt;
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object price2) {
        // The rule is fixed whatever the value, so delayed or frozen background coloring is
        // allowed on every cell of this column.
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public IRowsMetrics.MetricRange getMetricRange() {
        return IRowsMetrics.MetricRange.RATIO_PCT;
    }

    @Override
    public String getHeaderTooltip() {
        return LabelKeys.ANALYST_PRICE_TARGET_DISPARITY_TOOLTIP.text();
    }

    @Override
    public String formatValue(double v) {
        // Metric values are ratios around 1, so a value of 1.25 is passed to the base formatter as
        // 0.25.
        return super.formatValue(v - 1);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return priceDisparityUnits;
    }

    @Override
    protected double getMetricValue(RowItem rowItem) {
        double val = Double.MAX_VALUE;
        AnalystRatingData ratingData = findRatingData(rowItem);
        if (ratingData != null) {
            // The metric uses getDisparityRatio, not the displayed disparity, and stays
            // Double.MAX_VALUE when no rating data is found.
            val = ratingData.getDisparityRatio(rowItem.getContract().getDetailsCache().forPreference(getKeepAlivePreference(rowItem)), rowItem, getKeepAlivePreference(rowItem));
        }
        return val;
    }
}
