/*
 * Tab listener that, once a tab is ready, schedules a ResearchNewsUpdater for it. The updater runs
 * when the default source's news contracts have loaded, and a failed tab is ignored.
 */
package pelbetec;

import feature.rss.newswire.NewsItem;
import trader.tab.TabableListener;
import trader.tab.TabPanel;

class ResearchNewsTabListener implements TabableListener {

    final ShowResearchNewsWindowAction.ContractResearchNewsWindowAction action;

    ResearchNewsTabListener(ShowResearchNewsWindowAction.ContractResearchNewsWindowAction action) {
        this.action = action;
    }

    @Override
    public void tabReady(TabPanel tab) {
        ResearchNewsUpdater listener = new ResearchNewsUpdater(this, tab);
        HotkeyAction.app().services().newsContracts().runWhenLoaded(NewsItem.DEFAULT_SOURCE, listener);
    }

    @Override
    public void tabFailed(String s) {
    }

}
