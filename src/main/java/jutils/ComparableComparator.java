package jutils;

import java.util.Comparator;

public class ComparableComparator <T extends Comparable<T> >implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        int result = CollectionUtils.compareNullable( a, b);
        // The natural ordering is consulted only when the null comparison ties between non-null elements.
        if (result == 0 && a != null) {
            result = a.compareTo(b);
        }
        return result;
    }
}
