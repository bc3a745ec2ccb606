/*
 * ArrayList of a frame's tabs in which getTab and getTabAt are both get and getTabCount is size,
 * so a bad index throws as get does.
 */
package trader.tab;

import java.util.ArrayList;

/**
 * The tabs of a tab frame, in tab order.
 */
public class TabList extends ArrayList<TabPanel> {
    public TabPanel getTab(int index) { return get(index); }

    public TabPanel getTabAt(int index) { return get(index); }

    public int getTabCount() { return size(); }
}
