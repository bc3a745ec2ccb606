/*
 * Lets callers place a tab with an open mode and bring the hosting window to the front.
 */
package jclient;

import trader.tab.OpenMode;
import trader.tab.TabPanel;

/**
 * A window that holds tabs: a tab can be added to it, and it can be brought to the front.
 */
public interface TabHostWindow {

    void addTab(TabPanel tab, OpenMode mode);

    void toFront();
}
