/*
 * Abstract formatter whose subclasses produce a row's text for a volume format, with a helper that
 * picks a number format from the row's market record.
 */
package jcolumn;

import jclient.NumberFormats;
import jclient.RowItem;
import jclient.VolumeFormatType;
import jclient.record.MarketRecord;

/**
 * Base of the formatters of market data columns: a row's cell text for a volume format, with the
 * row's sizes written in the number format lookupValue gives.
 */
public abstract class BaseColumnFormatter extends ColumnValueFormatter
{
    @Override
    protected abstract String formatValue(RowItem item, VolumeFormatType format);

    /**
     * The number format the values of the column (named by its key) are written with for the row:
     * as many decimals as the sizes of the row's market record have, none without a record.
     */
    protected NumberFormats lookupValue(String columnKey, RowItem item)
    {
        MarketRecord record = item.getMarketRecord(item.getKeepAlivePreference());
        // The record is fetched for the row's own keep-alive preference; a record with size
        // decimals 2 gives a two-decimal format, and a null record gives zero decimals.
        return NumberFormats.forDecimals(MarketRecord.isNull(record) ? 0 : record.getSizeDecimals());
    }
}
