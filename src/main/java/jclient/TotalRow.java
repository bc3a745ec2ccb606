/*
 * A RowItem that only wraps the given table row and adds no behaviour of its own.
 */
package jclient;

/**
 * The totals row of a page (the portfolio window's models view adds its positions up in it).
 */
public class TotalRow extends RowItem {

    public TotalRow(jtable.row.TableRow row) {
        super(row);
    }
}
