/*
 * Formats a row's auction volume text by fetching the row's market record through the owning
 * column and letting the record render it in the requested format.
 */
package jcolumn.auction;

import jclient.RowItem;
import jclient.VolumeFormatType;
import jclient.record.MarketRecord;

import jcolumn.BaseColumnFormatter;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
class AuctionVolumeFormatter
    extends BaseColumnFormatter
{
    final AuctionVolumeColumn column;

    @Override
    protected String formatValue(RowItem item, VolumeFormatType format)
    {
        val record = column.getRecord(item);
        // Null means no text for a row without a record.
        if (MarketRecord.isNull(record))  return null;

        return record.formatVolume(format, lookupValue(column.getColumnKey(), item));
    }
}
