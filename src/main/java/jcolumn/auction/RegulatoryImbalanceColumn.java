/*
 * Column showing a row's regulatory imbalance, formatted by a RegulatoryImbalanceFormatter bound
 * to this column. Display text gets a minus sign for negative values. Cells of flagged records are
 * highlighted or unhighlighted by sign, and highlightImbalance is static so the percent column
 * reuses it. The column is required and reports itself unsortable, though it still computes a sort
 * value that pushes unflagged or missing data to Double.MAX_VALUE.
 */
package jcolumn.auction;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.OrderDetails;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.ColumnValueFormatter;
import jcolumn.MarketDataColumn;

import jtable.basic.TableView;

import jutils.ComponentUtils;

import lombok.val;

import trader.common.tag.LabelKeys;

public class RegulatoryImbalanceColumn extends AbstractAuctionColumn
    implements MarketDataColumn
{
    private static final List<MarketDataUnit> marketDataUnits = unitList(
        MarketDataUnit.REGULATORY_IMBALANCE
    );

    /** Formats the regulatory imbalance of a row. */
    private final transient ColumnValueFormatter formatter =
        new RegulatoryImbalanceFormatter(this);

    public RegulatoryImbalanceColumn()
    {
        super(966, 1560);

        setHeader(LabelKeys.REGULATORY_IMBALANCE_HEADER.text());
        setTooltip(LabelKeys.REGULATORY_IMBALANCE_TOOLTIP.text());
    }

    @Override
    public void styleCell(
        RowItem             item,
        boolean             isSelected,
        Component           cellComponent)
    {
        super.styleCell(item, isSelected, cellComponent);
        highlightImbalance(item, cellComponent, getRecord(item));
    }

    /**
     * Highlights the cell for a positive flagged regulatory imbalance and
     * unhighlights it for a negative one.
     */
    public static void highlightImbalance(
        RowItem     item,
        Component   component,
        MarketRecord record)
    {
        // Leaves the cell untouched when the record is missing or not regulatory-flagged.
        if (MarketRecord.isNull(record))  return;
        if (!record.isRegulatoryFlagged())  return;

        int imbalance = record.getRegulatoryImbalance();
        // A zero imbalance and Integer.MAX_VALUE are both skipped, so only nonzero values below
        // that limit change the cell.
        if (0 == imbalance)  return;
        if (Integer.MAX_VALUE == imbalance)  return;
        if (!record.isRegulatoryFlagged())  return;

        if (imbalance > 0)
        {
            ComponentUtils.highlight(component);
        }

        else
        {
            ComponentUtils.unhighlight(component);
        }
    }

    @Override
    public boolean isSortable()
    {
        // Reports the column as not sortable even though computeSortValue and getSortValue are
        // implemented.
        return false;
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }

    @Override
    public Object getCellValue(RowItem item)
    {
        return formatter.getDefaultValue(item);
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
        return LabelKeys.REGULATORY_IMBALANCE_LABEL.text();
    }

    @Override
    public Object getDisplayValue(RowItem item)
    {
        val raw = getCellValue(item);
        // A null cell value passes through, so rows without a record display nothing.
        if (null == raw)  return raw;

        double imbalance = getNumericValue(item);
        // Prefixes a minus sign when the inherited numeric value is negative, so raw text "500"
        // with value -500 displays as "-500".
        if (imbalance < 0)  return "-" + raw.toString();

        return raw;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits()
    {
        return marketDataUnits;
    }

    @Override
    public double computeSortValue(RowItem item)
    {
        val record = getRecord(item);
        if (MarketRecord.isNull(record))  return Double.MAX_VALUE;

        int imbalance = record.getRegulatoryImbalance();
        if (!OrderDetails.isValid(imbalance))  return Double.MAX_VALUE;

        // Unflagged records sort with the missing ones at Double.MAX_VALUE, even when their
        // imbalance is valid.
        if (!record.isRegulatoryFlagged())
        {
            return Double.MAX_VALUE; 
        }

        return imbalance;
    }

    @Override
    public double getSortValue(RowItem item)
    {
        return computeSortValue(item);
    }
}
