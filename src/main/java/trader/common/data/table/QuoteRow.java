/*
 * Makes and refreshes one order's quote row: the constructor ties the row to its RowModel and
 * copies the order and its contract into the inherited RowItem state, and update redraws it,
 * subscribing again first only on a full update.
 */
package trader.common.data.table;

import jclient.RowItem;
import jclient.SelectionModel;

/**
 * The quote row of an order in an orders table: the row the table made for the order, showing
 * the order and its contract's quote.
 */
public class QuoteRow extends RowItem {
    private final RowModel rowModel;

    public QuoteRow(RowModel rowModel, SelectionModel order) {
        // The row is built with no item; the order and contract are set just after instead.
        super(null);
        this.rowModel = rowModel;
        setOrder(order);
        setContract(order.getContract());
    }

    public RowModel getRowModel() {
        return rowModel;
    }

    /** Shows the row's data again; a full update (not updateOnly) asks for the quote again too. */
    public void update(boolean updateOnly) {
        if (!updateOnly) {
            subscribe();
        }
        refresh();
    }
}
