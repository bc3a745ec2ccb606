/*
 * Column showing a percentage built from the regulatory imbalance and average volume through the
 * inherited alternate ratio helpers. It mirrors the auction imbalance percent column.
 * computeAltRatio is used unscaled for sorting and divided by 100 for the percent metric range and
 * display, and non-blank cells get the regulatory highlight by imbalance sign.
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

public class RegulatoryImbalancePercentColumn extends AbstractAuctionColumn
{
    private static final List<MarketDataUnit> marketDataUnits = unitList(
        MarketDataUnit.REGULATORY_IMBALANCE,
        MarketDataUnit.AVERAGE_VOLUME
    );

    public RegulatoryImbalancePercentColumn()
    {
        super(967, 1561);

        setHeader(LabelKeys.REGULATORY_IMBALANCE_PERCENT_HEADER.text());
        setTooltip(LabelKeys.REGULATORY_IMBALANCE_PERCENT_TOOLTIP.text());
    }

    @Override
    public void styleCell(
        RowItem item,
        boolean isSelected,
        Component cellComponent)
    {
        super.styleCell(item, isSelected, cellComponent);

        // Highlighting runs only for non-blank cell text, and highlightImbalance still checks the
        // record's flag and sign itself.
        if (ArrayUtils.isNotBlank((String) getCellValue(item)))
        {
            RegulatoryImbalanceColumn.highlightImbalance(
                item,
                cellComponent,
                getRecord(item)
            );
        }
    }

    @Override
    public Object getCellValue(RowItem item)
    {
        return formatAltRatio(item);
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
        return LabelKeys.REGULATORY_IMBALANCE_PERCENT_LABEL.text();
    }

    @Override
    public MetricRange getMetricRange()
    {
        return MetricRange.PCT;
    }

    @Override
    public double getRatioValue(RowItem item)
    {
        double ratio = computeAltRatio(item);
        // Non-finite or zero ratios map to Double.MAX_VALUE. Otherwise a ratio of 40.0 becomes 0.4
        // for the percent range.
        if (!ArrayUtils.isFinite(ratio))  return Double.MAX_VALUE;
        if (0.0 == ratio)  return Double.MAX_VALUE;

        return ratio / 100.0;
    }

    @Override
    public Object getDisplayValue(RowItem item)
    {
        double ratio = computeAltRatio(item);
        // Those same cases display as empty text.
        if (!ArrayUtils.isFinite(ratio))  return "";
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
        // Sorts on the unscaled alternate ratio, without the Double.MAX_VALUE replacement used by
        // getRatioValue.
        return computeAltRatio(item);
    }

    @Override
    public Account[] getGenericTicks()
    {
        // Requests the general imbalance and average volume ticks, not a regulatory-specific tick.
        return new Account[] {
            ScannerTabPanel.IMBALANCE_TICK,
            ScannerTabPanel.AVERAGE_VOLUME_TICK,
        };
    }
}
