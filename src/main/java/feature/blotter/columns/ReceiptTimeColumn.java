/*
 * A table column that shows when the server received a row's order, as hours, minutes and seconds,
 * and never allows the cell to be edited.
 */
package feature.blotter.columns;

import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.OrderColumn;

import ji18n.Language;

import jtable.basic.TableView;

/**
 * The time the server received the order of a row (empty while the order has not been received).
 */
public class ReceiptTimeColumn extends OrderColumn {

    /** The column id of the receipt time. */
    public static final int RECEIPT_TIME = 2042; // guess: no file gives this column's id

    public ReceiptTimeColumn() {
        super(RECEIPT_TIME, RECEIPT_TIME);
        m_header = Language.get("Receipt_Time");
    }

    @Override
    public Object getValue(RowItem row) {
        SelectionModel order = row.getOrder();
        // Rows without an order, and receipt times of zero or below, give null, so the cell stays
        // blank until the server has reported a time.
        if (order == null || order.getReceiptTime() <= 0) {
            return null;
        }
        // A new formatter is made on each call. It formats in the JVM's default time zone, so a
        // time of 3,600,000 ms shows as 01:00:00 in UTC.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(order.getReceiptTime()));
    }

    /** Shows what the server reported; never edited. */
    public boolean isEditable(TableView view, RowItem row) {
        return false;
    }
}
