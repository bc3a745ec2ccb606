package jcolumn;

/** The order columns of a layout. */
public class OrderColumns extends Columns {
    private static final long serialVersionUID = 1L;

    @Override
    protected Columns newInstance() {
        return new OrderColumns();
    }
}
