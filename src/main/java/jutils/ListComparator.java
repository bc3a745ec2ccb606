/*
 * Orders lists by the shared nullable comparison first, then by size, then pair by pair with the
 * element comparator until one pair differs.
 */
package jutils;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Compares lists
 */
public class ListComparator <T extends List<E>, E>implements Comparator<T>{
    private final Comparator<E> elementComparator;

    public ListComparator( Comparator<E> elementComparator) {
        this.elementComparator = elementComparator;
    }

    @Override
    public int compare( T a, T b) {
        int result = CollectionUtils.compareNullable( a, b);
        if (result == 0 && a != null) {
            // Size decides before any element is compared: [1,2] against [0,0,0] gives -1. With
            // equal sizes both iterators advance together, so neither runs out early.
            result = a.size() - b.size();
            if (result == 0) {
                Iterator<E> itA = a.listIterator();
                Iterator<E> itB = b.listIterator();
                while( itA.hasNext() && result == 0) {
                    result = elementComparator.compare( itA.next(), itB.next());
                }
            }
        }
        return result;
    }

}
