package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Sorts of a scan, of one column or of all the columns of a template.
 */
public class ScannerSortList extends ArrayList<ScannerSort> {

    public ScannerSortList() {
    }

    public ScannerSortList(Collection<ScannerSort> sorts) {
        super(sorts);
    }

    public ScannerSortList getForColumn(int columnId) {
        ScannerSortList list = new ScannerSortList();
        for (ScannerSort sort : this) {
            if (sort.getColumnId() == columnId) {
                list.add(sort);
            }
        }
        return list;
    }

    /** @param key the column's id as text */
    public ScannerSortList forColumn(String key) {
        return getForColumn(Integer.parseInt(key));
    }

    public ScannerSort findBySortType(SortType type) {
        for (ScannerSort sort : this) {
            if (sort.getSortType() == type) {
                return sort;
            }
        }
        return null;
    }

    public ScannerSort entryFor(SortType type) {
        return findBySortType(type);
    }

    public boolean hasType(SortType type) {
        return findBySortType(type) != null;
    }

    public boolean hasColumn(int columnId, String name) {
        for (ScannerSort sort : this) {
            if (sort.getColumnId() == columnId && java.util.Objects.equals(sort.getName(), name)) {
                return true;
            }
        }
        return false;
    }
}
