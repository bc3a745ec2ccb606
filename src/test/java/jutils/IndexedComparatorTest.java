/*
 * Checks IndexedComparator, which compares two values index by index through compareAt and returns
 * the first non-zero result. It stops at a bound that at first covers both indexes and is clamped
 * to the count given to the constructor.
 */
package jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IndexedComparatorTest {

    /**
     * Shared trendlines, ordered by time, then key: the first index that differs decides; a bound stops the
     * comparison early and can never pass the limit.
     */
    @Test
    public void firstDifferingIndexDecides() {
        IndexedComparator<int[]> order = new IndexedComparator<int[]>(2) {
            @Override
            protected int compareAt(int[] a, int[] b, int index) {
                return Integer.compare(a[index], b[index]);
            }
        };
        assertTrue(order.compare(new int[] {1, 5}, new int[] {1, 3}) > 0);
        // Worked case: index 0 gives 0 < 1, so the result is negative even though 9 > 0 at index
        // 1.
        assertTrue(order.compare(new int[] {0, 9}, new int[] {1, 0}) < 0);
        assertEquals(0, order.compare(new int[] {4, 4}, new int[] {4, 4}));

        order.setBound(1);
        // With bound 1 only index 0 is compared; both values are 1 there, so the arrays count as
        // equal.
        assertEquals(0, order.compare(new int[] {1, 5}, new int[] {1, 3}));
        order.setBound(9);
        // Asking for 9 is clamped to 2, the count given to the constructor.
        assertEquals(2, order.getBound());
        assertTrue(order.compare(new int[] {1, 5}, new int[] {1, 3}) > 0);
    }
}
