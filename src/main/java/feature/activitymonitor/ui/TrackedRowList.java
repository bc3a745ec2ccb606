/*
 * ArrayList of row handles that keeps a parallel list holding the RowItem behind each handle,
 * filled by the add and addAll overrides at matching positions. containsAllRows compares two such
 * lists by their items. Each handle's getRow must be a RowItem, or the cast fails before the
 * handle itself is stored.
 */
package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.RowItem;

public class TrackedRowList extends ArrayList<RowHandle> {

    private final List<RowItem> rows = new ArrayList<>();

    public List<RowItem> getRows() {
        return rows;
    }

    @Override
    public void add(int index, RowHandle rowHandle) {
        rows.add(index, (RowItem) rowHandle.getRow());
        super.add(index, rowHandle);
    }

    @Override
    public boolean add(RowHandle rowHandle) {
        rows.add((RowItem) rowHandle.getRow());
        return super.add(rowHandle);
    }

    @Override
    public boolean addAll(Collection<? extends RowHandle> collection) {
        for (RowHandle rowHandle : collection)
            rows.add((RowItem) rowHandle.getRow());

        return super.addAll(collection);
    }

    /**
     * Returns true when every row item of the target is also in this list's items, whatever its
     * order and however often it appears.
     */
    public boolean containsAllRows(TrackedRowList target) {
        return rows.containsAll(target.getRows());
    }

}
