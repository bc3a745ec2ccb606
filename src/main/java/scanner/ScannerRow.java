/*
 * A result row; symbol reads its contract, so the contract must be set first, as ScannerPageModel
 * does.
 */
package scanner;

import jclient.RowItem;

/**
 * A row of scanner results: one contract the scan returned.
 */
public class ScannerRow extends RowItem {
    public ScannerRow(jtable.row.TableRow row) {
        super(row);
    }

    public String symbol() {
        return contract().symbol();
    }
}
