/*
 * Builds the fixed column set of the market value table once, in screen order: one currency
 * column, one column per position kind, and a closing total column.
 */
package jalrotor.marketvalue;

import jtable.basic.ColumnList;

/**
 * The columns of the market value table: the currency, the value of each kind of position, the total.
 */
public class MarketValueLayout {
    private final ColumnList columns = new ColumnList();

    /**
     * Every kind column passes total false; only the last entry sets total true, with a null kind.
     * The headers are language keys that are resolved when the table is drawn.
     */
    public MarketValueLayout() {
        columns.add(new MarketValueColumn("Currency", null, false));
        columns.add(new MarketValueColumn("Cash", MarketValueRow.Kind.CASH, false));
        columns.add(new MarketValueColumn("Stock", MarketValueRow.Kind.STOCK, false));
        columns.add(new MarketValueColumn("Options", MarketValueRow.Kind.OPTIONS, false));
        columns.add(new MarketValueColumn("Futures", MarketValueRow.Kind.FUTURES, false));
        columns.add(new MarketValueColumn("Bonds", MarketValueRow.Kind.BONDS, false));
        columns.add(new MarketValueColumn("Other", MarketValueRow.Kind.OTHER, false));
        columns.add(new MarketValueColumn("Total", null, true));
    }

    public ColumnList getColumns() {
        return columns;
    }
}
