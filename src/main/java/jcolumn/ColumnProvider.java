/*
 * A named, abstract source of a column configuration: subclasses give the layout, the shown and
 * fixed column indexes, and fill a Columns set; the name is fixed at construction, and editing
 * stays off unless isEditable is overridden.
 */
package jcolumn;

/**
 * Gives the column configuration its columns under a name: the layout they belong to, the
 * indexes of the shown and of the fixed columns, and the columns themselves.
 */
public abstract class ColumnProvider {
    private final String m_name;

    protected ColumnProvider(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /** Whether the user may change the columns; not unless the provider says. */
    public boolean isEditable() {
        return false;
    }

    /** The indexes of the columns shown, in order. */
    public abstract int[] getColumnIndexes();

    /** The indexes of the columns that keep their place. */
    public abstract int[] getFixedColumnIndexes();

    public abstract Layout getLayout();

    /** Puts the provider's columns into the set. */
    public abstract void fillColumns(Columns columns);
}
