/*
 * Row collection for a page without table rows: one list, made empty at construction, is returned
 * on every call, and the owner argument is ignored.
 */
package trader.tab;

import java.util.ArrayList;
import java.util.List;

import jtable.basic.RowCollection;

/**
 * The rows of a page that shows no table rows (a placeholder page): an empty list.
 */
public class EmptyRowSource implements RowCollection<Object> {
    private final List<Object> rows = new ArrayList<Object>();

    /** @param owner unused (placeholder pages pass null) */
    public EmptyRowSource(Object owner) {
    }

    @Override
    public List<Object> getList() {
        return rows;
    }
}
