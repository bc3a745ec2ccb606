package jutils;

import java.util.Comparator;

/**
 * Compares two objects index by index and returns the comparison result at the first index where they differ
 */
public abstract class IndexedComparator <T>implements Comparator<T>{
    private final int limit;
    /**
     * The bound starts equal to the limit.
     */
    private int bound;

    public int getLimit() {
        return limit;
    }

    public int getBound() {
        return bound;
    }

    public void setBound( int bound){
        // The bound can never exceed the limit. A bound of zero or less makes compare return 0 for
        // any pair.
        this.bound = Math.min( bound, limit);
    }

    public IndexedComparator( int limit){
        this.limit = limit;
        bound = limit;
    }

    /**
     * @param a first object
     * @param b second object
     * @param index into objects
     * @return negative value if objects are different and a is less than b at the specified element,
     * zero if equal and positive if a is greater than b
     */
    protected abstract int compareAt(T a, T b, int index);

    @Override
	public int compare(T a, T b) {
        int result = 0;
        // Stops at the first nonzero result. With a bound of 3, only indices 0, 1 and 2 are
        // compared.
        for (int i = 0; i < bound && result == 0; ++i){
            result = compareAt(a, b, i);
        }
        return result;
    }
}
