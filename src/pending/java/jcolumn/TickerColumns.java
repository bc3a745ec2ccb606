package jcolumn;

/** The ticker (market data) columns of a layout. */
public class TickerColumns extends Columns {
    private static final long serialVersionUID = 1L;

    @Override
    protected Columns newInstance() {
        return new TickerColumns();
    }
}
