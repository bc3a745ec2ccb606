/*
 * A RowItem subtype for combo rows; it adds no state or behaviour and passes the table row to
 * RowItem.
 */
package jclient;

/**
 * A row of a page that holds a combo (a spread of legs): it is accepted into a quote table even
 * while its contract is not resolved (trader.common.quote.SymbolInfoCallback).
 */
public class ComboRowItem extends RowItem {

    public ComboRowItem(jtable.row.TableRow row) {
        super(row);
    }
}
