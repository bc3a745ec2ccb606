/*
 * Counts the rows of a layout table whose order is present and not done, and repaints the table
 * only when that count changes. As the table's column listener, column additions and removals make
 * it recount; moves, margin changes and selection changes are ignored.
 */
package jtable.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;

import jclient.RowItem;
import jclient.SelectionModel;

/**
 * Follows the working orders a layout table shows: update() counts them again and redraws the
 * table when the count changed (reset() forgets the count); a change of the columns counts again.
 */
class ActiveOrdersNotificator implements ColumnListener {
    private final LayoutTable table;
    /**
     * -1 means no count yet; real counts are never negative, so the first update always repaints.
     */
    private int activeOrders = -1;

    ActiveOrdersNotificator(LayoutTable table) {
        this.table = table;
    }

    void reset() {
        activeOrders = -1;
    }

    void update() {
        LayoutTableModel model = table.layoutModel();
        int count = 0;
        for (int i = 0; i < model.getRowCount(); i++) {
            RowItem row = model.getItem(i);
            SelectionModel order = row == null ? null : row.getOrder();
            // Null rows and empty orders are skipped; for example five rows with two working
            // orders give 2, and if the last count was also 2 nothing is redrawn.
            if (!SelectionModel.isEmpty(order) && !order.getState().isDone()) {
                count++;
            }
        }
        if (count != activeOrders) {
            activeOrders = count;
            table.repaint();
        }
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
        update();
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
        update();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }
}
