/*
 * A quote row for an order's contract that also carries the order; order() returns the order the
 * constructor set.
 */
package jclient;

/**
 * A row of an orders page: a quote row of the order's contract that shows the order (the
 * activity monitor's order rows, made by the page they are on).
 */
public class OrderRow extends QuoteRow implements trader.common.data.table.RowModel {

    public OrderRow(PageTableModel page, SelectionModel order, Contract2 contract) {
        super(null, contract);
        // The order is set after the quote row is built for the contract.
        setOrder(order);
    }

    /** The order the row shows. */
    public SelectionModel order() {
        return getOrder();
    }
}
