/*
 * Checks CollectionUtils helpers that treat a null list or array as empty. addAllFrom adds nothing
 * from null and returns its target, and sizeOf, arrayLength and asList give zero for null.
 */
package jutils.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CollectionUtilsTest {

    /**
     * Chart annotations and markers, head-time contracts: items are added from a source that may be
     * missing, and a missing list or array counts as empty.
     */
    @Test
    public void missingSourcesCountAsEmpty() {
        List<String> markers = new ArrayList<>(Arrays.asList("a"));
        // assertSame shows that addAllFrom returns the very list it added to, not a copy.
        assertSame(markers, CollectionUtils.addAllFrom(markers, Arrays.asList("b", "c")));
        CollectionUtils.addAllFrom(markers, null);
        assertEquals(Arrays.asList("a", "b", "c"), markers);

        assertEquals(0, CollectionUtils.sizeOf(null));
        assertEquals(3, CollectionUtils.sizeOf(markers));
        // The cast makes null the array itself rather than a single null element of a varargs
        // array.
        assertEquals(0, CollectionUtils.arrayLength((Object[]) null));
        assertEquals(2, CollectionUtils.arrayLength("x", "y"));
        assertEquals(0, CollectionUtils.asList((String[]) null).size());
    }
}
