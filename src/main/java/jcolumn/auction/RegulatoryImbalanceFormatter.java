/*
 * Formats a row's regulatory imbalance text. The owning column supplies the row's market record,
 * which renders the text in the requested volume format.
 */
package jcolumn.auction;

import jclient.RowItem;
import jclient.VolumeFormatType;
import jclient.record.MarketRecord;

import jcolumn.BaseColumnFormatter;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
class RegulatoryImbalanceFormatter
    extends BaseColumnFormatter
{
    final RegulatoryImbalanceColumn column;

    @Override
    protected String formatValue(RowItem item, VolumeFormatType format)
    {
        val record = column.getRecord(item);
        // Returns null for a row without a record.
        if (MarketRecord.isNull(record))  return null;

        return record.formatRegulatoryImbalance(format, lookupValue(column.getColumnKey(), item));
    }
}
