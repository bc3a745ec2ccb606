/*
 * Accepts a window when, cast to TabModel, it reports containing the stored tab; a window that is
 * not a TabModel makes the cast throw.
 */
package trader.tab;

import jclient.ClientWindow;

import trader.common.WindowFilter;

/**
 * Accepts the tab frame that holds the given tab.
 */
class TabOwnerMatcher implements WindowFilter {
    final TabPanel tab;
    final TabManager manager;

    TabOwnerMatcher(TabManager owner, TabPanel tab) {
        this.manager = owner;
        this.tab = tab;
    }

    @Override
    public boolean accepts(ClientWindow window) {
        return ((TabModel) window).containsTab(this.tab);
    }
}
