/*
 * A single shared column, reached through INSTANCE, with ids -1 and -1 and key "dummy". It has an
 * empty header, gives an empty value for every row and cannot be sorted.
 */
package jcolumn;

import jclient.RowItem;

/**
 * A stand-in column that shows nothing, used where a table has no real column for a cell.
 */
public class DummyColumn extends Column {

    /** Key of the dummy column. */
    private static final String KEY = "dummy";

    public static final DummyColumn INSTANCE = new DummyColumn();

    private DummyColumn() {
        super(-1, -1);
    }

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public String getHeaderText() {
        return "";
    }

    /** Empty for every row. */
    @Override
    public Object getValue(RowItem row) {
        return "";
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    public static boolean isDummy(String key) {
        // Called on KEY, so a null key gives false.
        return KEY.equals(key);
    }
}
