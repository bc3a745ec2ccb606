package jclient;

/**
 * A row of a page table as a table's selection reads it: the market record of the row's
 * contract, the row's order and the position it shows. {@link RowItem} is the rows' base.
 */
public interface TableRow {

    /** The market record of the row's contract. */
    jclient.record.MarketRecord getRecord();

    /** The row's order. */
    Order getOrder();

    /** The position the row shows; null for a row that shows none. */
    Object getPosition();
}
