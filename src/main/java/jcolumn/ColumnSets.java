package jcolumn;

/**
 * The column sets of the windows that lay out a fixed kind of table (orders, positions, the option
 * hedger's option selection): each makes the layout its table starts from.
 */
public enum ColumnSets {
    ORDERS,
    POSITIONS,
    OPTION_SELECT;

    /** A new layout of this set, named after it. */
    public Layout get() {
        return new Layout(name());
    }

    public Layout createLayout() {
        return get();
    }
}
