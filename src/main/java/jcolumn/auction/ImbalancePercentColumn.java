/*
 * Column showing a row's auction imbalance as a percentage of average volume. The inherited ratio
 * helpers do the math: computeRatio feeds sorting unchanged, while getRatioValue and
 * getDisplayValue scale it by 1/100 for the percent metric range and for formatting. Cells with
 * text are styled like the auction imbalance column.
 */
package jcolumn.auction;

import torlerel.Account;
import torlerel.ScannerTabPanel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.RowItem;
import jclient.record.MarketDataUnit;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

/**
 * The imbalance as a percentage of the average volume.
 */
public class ImbalancePercentColumn extends AbstractAuctionColumn
{
    /**
     * Requests imbalance and average volume data for each row.
     */
    private static final List<MarketDataUnit> marketDataUnits = unitList(
        MarketDataUnit.AUCTION_IMBALANCE,
        MarketDataUnit.AVERAGE_VOLUME
    );

    public ImbalancePercentColumn()
    {
        super(458, 1550);
        setHeader(LabelKeys.IMBALANCE_PERCENT_HEADER.text());
        setTooltip(LabelKeys.IMBALANCE_PERCENT_TOOLTIP.text());
    }

    @Override
    public void styleCell(
        RowItem item,
        boolean isSelected,
        Component cellComponent)
    {
        super.styleCell(item, isSelected, cellComponent);

        // Extra styling applies only when the cell shows non-blank text, so empty ratios keep the
        // default look.
        if (ArrayUtils.isNotBlank((String) getCellValue(item)))
        {
            AuctionImbalanceColumn.styleImbalanceCell(
                item,
                cellComponent,
                getRecord(item)
            );
        }
    }

    @Override
    public Object getCellValue(RowItem item)
    {
        return formatRatio(item);
    }

    @Override
    public String getToolTip(
        TableView table,
        Object    value,
        MouseEvent evt)
    {
        return null == getCellValue((RowItem) value)
            ? null : buildTooltip(table, value, evt);
    }

    @Override
    public String getLabel()
    {
        return LabelKeys.IMBALANCE_PERCENT_LABEL.text();
    }

    @Override
    public MetricRange getMetricRange()
    {
        return MetricRange.PCT;
    }

    @Override
    public double getRatioValue(RowItem item)
    {
        double ratio = computeRatio(item);
        // Non-finite or zero ratios map to Double.MAX_VALUE. Otherwise a ratio of 25.0 becomes
        // 0.25 for the percent range.
        if (!ArrayUtils.isFinite(ratio))  return Double.MAX_VALUE;
        if (0.0 == ratio)  return Double.MAX_VALUE;

        return ratio / 100.0;
    }

    @Override
    public Object getDisplayValue(RowItem item)
    {
        double ratio = computeRatio(item);
        if (!ArrayUtils.isFinite(ratio))  return "";
        // The same non-finite and zero cases show as empty text instead.
        if (0.0 == ratio)  return "";

        return ArrayUtils.formatPercent(ratio / 100.0);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits()
    {
        return marketDataUnits;
    }

    @Override
    public double computeSortValue(RowItem item)
    {
        // Sorts on the unscaled ratio, so 25.0 sorts as 25.0, and non-finite or zero values are
        // not replaced here.
        return computeRatio(item);
    }

    @Override
    public Account[] getGenericTicks()
    {
        return new Account[] {
            ScannerTabPanel.IMBALANCE_TICK,
            ScannerTabPanel.AVERAGE_VOLUME_TICK,
        };
    }
}
