/*
 * Decides which table rows are exported: a row passes only if it is a ValueRow, EditableRow or
 * ScannerRow and not an ActionRow. Rows that are not editable are also rejected when their
 * contract key is a placeholder key, while editable rows skip that check.
 */
package jtable.export;

import jclient.ActionRow;
import jclient.Contract2;
import jclient.RowItem;
import jclient.ValueRow;

import veldaren.table.EditableRow;

import scanner.ScannerRow;

import trader.common.data.table.RowFilter;

final class ExportRowFilter implements RowFilter {
        @Override
        public boolean accept( RowItem rowItem ) {
            boolean skipped = (rowItem instanceof EditableRow);

            if ((rowItem instanceof ValueRow)
                    || skipped
                    || (rowItem instanceof ScannerRow)
                    )
            {
                // Among the accepted kinds, action rows are still rejected.
                skipped = rowItem instanceof ActionRow;
            }
            else
            {
                return false;
            }

            if (skipped)
            {
                return false;
            }

            skipped = (rowItem instanceof EditableRow);
            if (!skipped)
            {
                // Only non-editable rows reach this placeholder-key test.
                skipped = Contract2.isPlaceholderKey(rowItem.getContractKey());
                if (skipped)
                {
                    return false;
                }
            }
            return true;
        }
    }
