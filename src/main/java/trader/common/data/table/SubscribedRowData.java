/*
 * Ties a paired-table row to a RowSource: the row keeps its model and source, and getItem reports
 * the source itself instead of a stored item, so code refreshing a source can find the row by
 * comparing against it.
 */
package trader.common.data.table;

import jclient.RowItem;
import jclient.RowSource;

/**
 * A row of a paired table whose data comes from a row source (e.g. an account's values): it
 * shows the source's item and is drawn again when the model refreshes the source's row.
 */
public class SubscribedRowData extends RowItem {
    private final PairedTableModel model;
    private final RowSource source;

    public SubscribedRowData(PairedTableModel model, RowSource source) {
        // No item is passed to RowItem; getItem below supplies the source.
        super(null);
        this.model = model;
        this.source = source;
    }

    public PairedTableModel getTableModel() {
        return model;
    }

    /** The source, so a refresher finds the row by it (matched by identity). */
    @Override
    public Object getItem() {
        return source;
    }
}
