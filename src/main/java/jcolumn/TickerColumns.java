/*
 * Holds the shared REGISTRY of ticker columns; register and find lock the same instance, so
 * checking a key and adding its column happen as one step.
 */
package jcolumn;

/** The ticker (market data) columns of a layout. */
public class TickerColumns extends Columns {
    private static final long serialVersionUID = 1L;

    /** Every column placed in a layout, by key: where a column named by its key is found. */
    public static final TickerColumns REGISTRY = new TickerColumns();

    /** Keeps the column unless one of its key is kept already. */
    public synchronized void register(Column column) {
        // A later column whose key is already held is dropped, so the first one registered wins.
        if (findByKey(column.getKey()) == null) {
            add(column);
        }
    }

    /** The column of the key, or null. */
    public synchronized Column find(String key) {
        return findByKey(key);
    }

    @Override
    protected Columns newInstance() {
        return new TickerColumns();
    }
}
