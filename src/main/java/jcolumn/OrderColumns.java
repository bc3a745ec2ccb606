/*
 * A Columns set that holds order columns, with one shared instance for the session.
 */
package jcolumn;

/** The order columns of a layout. */
public class OrderColumns extends Columns {
    private static final long serialVersionUID = 1L;

    /** The order columns the session knows, which the order tables and tickets look up by id. */
    public static final OrderColumns INSTANCE = new OrderColumns();

    @Override
    protected Columns newInstance() {
        // Returns this subclass, so new sets made through this method stay OrderColumns.
        return new OrderColumns();
    }
}
