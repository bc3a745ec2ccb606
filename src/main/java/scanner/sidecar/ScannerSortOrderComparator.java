/*
 * Orders scanner sorts ascending by their sort type's order value; sorts with equal values compare
 * as equal.
 */
package scanner.sidecar;

import java.util.Comparator;

import scanner.sidecar.vehicle.ScannerSort;

final class ScannerSortOrderComparator implements Comparator<ScannerSort> {
    @Override
    public int compare(ScannerSort s1, ScannerSort s2) {
        int o1 = s1.getSortType().order();
        int o2 = s2.getSortType().order();
        if (o1 < o2)
            return -1;
        else
            return o1 > o2 ? 1 : 0;
    }
}
