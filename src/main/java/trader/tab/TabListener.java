/*
 * Frame listener: TabModel calls tabAdded from insertTab, tabRemoved from removeTab, tabSelected
 * from updateTabs, and tabUpdated from refreshTab.
 */
package trader.tab;

/**
 * Told what happens to the tabs of a tab frame (TabModel.addTabListener).
 */
public interface TabListener {

    void tabAdded(TabModel frame, TabPanel tab);

    /** The tab became the selected tab of the frame. */
    void tabSelected(TabModel frame, TabPanel tab);

    void tabRemoved(TabModel frame, TabPanel tab);

    /** What the tab shows has changed. */
    void tabUpdated(TabModel frame, TabPanel tab);
}
