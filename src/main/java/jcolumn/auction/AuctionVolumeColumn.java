/*
 * Column showing each row's auction volume and declaring the auction-volume market data it needs.
 * Cell text comes from an AuctionVolumeFormatter bound to this column. The tooltip is built only
 * when that text exists, and sorting uses the raw volume from the row's market record.
 */
package jcolumn.auction;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.ClientApp;
import jclient.OrderDetails;
import jclient.RowItem;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.ColumnValueFormatter;
import jcolumn.Layout;
import jcolumn.MarketDataColumn;

import ji18n.Language;

import jtable.basic.TableView;

import lombok.val;

/**
 * Shows the auction volume of a row's market record.
 */
public class AuctionVolumeColumn extends AbstractAuctionColumn
    implements MarketDataColumn
{
    /**
     * Shared by every instance and returned as is from getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = unitList(
        MarketDataUnit.AUCTION_VOLUME
    );

    /** Formats the auction volume of a row. */
    private final transient ColumnValueFormatter formatter =
        new AuctionVolumeFormatter(this);

    public AuctionVolumeColumn()
    {
        super(378, 1530);
        setHeader(Language.get("AuctionVolume"));
        setTooltip(Language.get("AuctionVolumeTip"));
    }

    @Override
    public void init(
        ClientApp app,
        Layout layout,
        int key)
    {
        // Passes the same 378 used in the constructor, not the key argument.
        super.init(app, layout, 378);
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
        // The value is cast to RowItem, so callers must pass the row item here. Rows without cell
        // text get no tooltip.
        return null == getCellValue((RowItem) value)
            ? null : buildTooltip(table, value, evt);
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
        // Rows with no record or an invalid volume sort as Double.MAX_VALUE, which places them
        // past every real volume.
        if (MarketRecord.isNull(record))  return Double.MAX_VALUE;

        int volume = record.getAuctionVolume();
        if (!OrderDetails.isValid(volume))  return Double.MAX_VALUE;

        return volume;
    }

    @Override
    public double getSortValue(RowItem item)
    {
        return computeSortValue(item);
    }
}
