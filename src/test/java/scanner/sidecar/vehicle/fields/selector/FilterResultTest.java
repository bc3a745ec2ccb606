/*
 * Builds two selector groups by hand, with the same LAST key in both, and checks FilterResult's
 * item and group tests against a result that holds one item.
 */
package scanner.sidecar.vehicle.fields.selector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class FilterResultTest {

    /**
     * Scanner column chooser filter: a group is shown when any of its items matched, and an item counts only
     * as the instance the filter took, so a same-key copy of a column in another group is not shown a second time.
     */
    @Test
    public void groupsAndItemsMatchByTheItemsTaken() {
        SelectorGroup prices = new SelectorGroup("prices", "Prices");
        SelectorGroup popular = new SelectorGroup("popular", "Popular");
        SelectorItem last = new SelectorItem(prices, "LAST", "Last");
        SelectorItem bid = new SelectorItem(prices, "BID", "Bid");
        SelectorItem lastCopy = new SelectorItem(popular, "LAST", "Last");
        prices.setItems(Arrays.asList(bid, last));
        popular.setItems(Arrays.asList(lastCopy));

        // The result's items set is filled directly, without running a filter; only the prices
        // group's LAST instance is taken.
        FilterResult result = new FilterResult();
        result.items.add(last);

        assertTrue(result.contains(last));
        assertFalse(result.contains(bid));
        // lastCopy has the same key and label as last but is a separate object, so it must not
        // count as contained; this in turn makes the popular group fail to match.
        assertFalse(result.contains(lastCopy));
        assertTrue(result.matchesGroup(prices));
        assertFalse(result.matchesGroup(popular));
    }
}
