/*
 * Builds a two-row table by hand, with an order row and then a ticker row on the same contract,
 * and selects both rows. It checks that TableSelectionProvider.statesOf turns the selection into
 * one SelectionState per selected row, in row order. Only a row that carries an order gives a
 * state with that order.
 */
package pelbetec.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.Contract2;
import jclient.RowItem;
import jclient.SelectionModel;
import jfix.SecType;
import jtable.basic.ColumnList;
import jtable.basic.GridTable;
import jtable.basic.TableView;
import trader.order.OrderOrigin;

public class TableSelectionProviderTest {

    /** A selected row that carries an order gives a state with that order (order actions find it); a ticker row gives its contract only. */
    @Test
    public void orderRowsGiveTheirOrder() {
        // The view is built on an empty ColumnList and overrides only getColumnCount, to 1; the
        // test reads the row items behind the selection, never cell values.
        TableView<RowItem> view = new TableView<RowItem>(new ColumnList()) {
            @Override
            public int getColumnCount() {
                return 1;
            }
        };
        GridTable<RowItem> table = new GridTable<>(view);
        Contract2 contract = new Contract2(1001, "AAA", SecType.STK, "SMART", "USD");
        // The order is a SelectionModel on the same contract with a null OrderOrigin, so both rows
        // share one Contract2 instance and assertSame can tell it apart from a copy.
        SelectionModel order = new SelectionModel(contract, (OrderOrigin) null);
        RowItem orderRow = new RowItem(null);
        orderRow.setContract(contract);
        orderRow.setOrder(order);
        RowItem tickerRow = new RowItem(null);
        tickerRow.setContract(contract);
        view.addRow(orderRow);
        view.addRow(tickerRow);
        // The interval 0 to 1 is inclusive, so both rows are selected; states[0] must come from
        // the order row and states[1] from the ticker row.
        table.setRowSelectionInterval(0, 1);

        // The third argument is passed as null; the assertions rely only on the table's selection
        // and the rows' contract and order.
        SelectionState[] states = TableSelectionProvider.statesOf(table, new SelectionCallback(this, Context.TRADING_PAGE), null);
        assertEquals(2, states.length);
        assertSame(order, states[0].getOrder());
        assertSame(contract, states[0].getTicker());
        assertNull(states[1].getOrder());
        assertSame(contract, states[1].getTicker());
    }
}
