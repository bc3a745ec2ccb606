/*
 * Links one layout table to news: after bind, a news id refreshes and redraws each row whose
 * contract has that id, and destroy unbinds the handler.
 */
package jtable.layout;

import jclient.RowItem;

import jcolumn.Layout;

/**
 * Brings news of the contracts a layout table shows to its rows: bound to the table and its
 * layout, a news item for a contract redraws the rows of that contract.
 */
public class NewsHandler {
    private Layout layout;
    private LayoutTable table;

    public void bind(Layout layout, LayoutTable table) {
        this.layout = layout;
        this.table = table;
    }

    public Layout getLayout() {
        return layout;
    }

    /** News came for the contract of the id: its rows are drawn again. */
    public void onNews(int conid) {
        // A handler that is unbound or destroyed ignores news.
        if (table == null) return;
        LayoutTableModel model = table.layoutModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            RowItem row = model.getItem(i);
            if (row != null && row.getContract() != null && row.getContract().getConid() == conid) {
                row.refresh();
                // One update event is fired per matching row, so rows of the same contract, such
                // as rows 2 and 5, each redraw on their own.
                model.fireTableRowsUpdated(i, i);
            }
        }
    }

    public void destroy() {
        layout = null;
        table = null;
    }
}
