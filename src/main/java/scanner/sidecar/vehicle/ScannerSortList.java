/*
 * Mutable list of sorts whose lookups scan it in order and return either a new list or the first
 * match. Column lookups compare ids, type lookups compare directions, and filterAllowed keeps the
 * sorts whose code matches a ScanType among the given items. getForColumn, forColumn,
 * filterAllowed and copy all return fresh lists, so changing them leaves this list alone.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Sorts of a scan, of one column or of all the columns of a template.
 */
public class ScannerSortList extends ArrayList<ScannerSort> {

    /** No sorts. */
    public static final ScannerSortList EMPTY = new ScannerSortList();

    public ScannerSortList() {
    }

    public ScannerSortList(Collection<ScannerSort> sorts) {
        super(sorts);
    }

    public ScannerSortList copy() {
        return new ScannerSortList(this);
    }

    /**
     * Keeps list order: for sorts on columns 3, 5 and 3, getForColumn(3) returns both column-3
     * sorts in their original order, and an unknown column gives an empty list.
     */
    public ScannerSortList getForColumn(int columnId) {
        ScannerSortList list = new ScannerSortList();
        for (ScannerSort sort : this) {
            if (sort.getColumnId() == columnId) {
                list.add(sort);
            }
        }
        return list;
    }

    /** The first sort of the column with the key (its id as text), or null. */
    public ScannerSort find(String key) {
        ScannerSortList sorts = forColumn(key);
        return sorts.isEmpty() ? null : sorts.get(0);
    }

    /** @param key the column's id as text */
    public ScannerSortList forColumn(String key) {
        // Integer.parseInt throws NumberFormatException for a key that is not a decimal integer,
        // such as "abc", and for null.
        return getForColumn(Integer.parseInt(key));
    }

    /** The sorts whose scan code is the code of one of the scan types. */
    public ScannerSortList filterAllowed(java.util.List<? extends scanner.ScannerListItem> scanTypes) {
        ScannerSortList list = new ScannerSortList();
        for (ScannerSort sort : this) {
            for (scanner.ScannerListItem item : scanTypes) {
                // Items that are not ScanType are skipped and a sort with a null code never
                // matches; the break stops at the first match, so a sort is added at most once
                // even if several scan types share its code.
                if (item instanceof scanner.ScanType && sort.getCode() != null && sort.getCode().equals(((scanner.ScanType) item).getCode())) {
                    list.add(sort);
                    break;
                }
            }
        }
        return list;
    }

    /** Whether a sort of this list orders by the column in the direction. */
    public boolean isSortedBy(int columnId, SortType type) {
        for (ScannerSort sort : this) {
            if (sort.getColumnId() == columnId && sort.getSortType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first sort in list order with that direction on any column, or null; entryFor
     * and hasType both delegate here.
     */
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
}
