/*
 * Checks that ChartActionGroup builds its items lazily and passes its enabled state on to them,
 * using an anonymous subclass whose createItems adds two actions and counts its own calls.
 */
package com.ib.chart.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import trader.action.TradeAction;

public class ChartActionGroupTest {

    /**
     * Chart menus (line width, arrows, patterns): a group makes its actions once, on first use, and
     * enabling or disabling the group reaches every action it made.
     */
    @Test
    public void itemsAreMadeOnceAndFollowTheGroup() {
        // A one-element array lets the anonymous class raise a counter that the test reads
        // afterwards.
        int[] made = new int[1];
        ChartActionGroup<TradeAction> group = new ChartActionGroup<TradeAction>() {
            @Override
            protected void createItems() {
                made[0]++;
                addItem(new TradeAction("1 px"));
                addItem(new TradeAction("2 px"));
            }
        };
        List<TradeAction> items = group.getItems();
        // assertSame shows that the second getItems returns the same list instead of building a
        // new one.
        assertSame(items, group.getItems());
        assertEquals(1, made[0]);
        assertEquals(2, items.size());

        group.setEnabled(false);
        assertFalse(group.isEnabled());
        assertFalse(items.get(0).isEnabled());
        assertFalse(items.get(1).isEnabled());
        group.setEnabled(true);
        assertTrue(items.get(1).isEnabled());

        // After clearItems the list is empty, but made is still 1, so clearing does not run
        // createItems again.
        group.clearItems();
        assertTrue(group.getItems().isEmpty());
        assertEquals(1, made[0]);
    }
}
