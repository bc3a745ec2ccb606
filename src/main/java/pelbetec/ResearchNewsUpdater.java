/*
 * Task run after the default source's news contracts load. It resolves each contract in that
 * source's product selection into a set and hands the set to the tab's research filter.
 */
package pelbetec;

import feature.rss.newswire.NewsFilter;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsTab;
import feature.rss.research.ResearchFilter;

import java.util.HashSet;
import java.util.Iterator;

import jclient.prodchooser.ProductSelection;
import elrelin.ContractDefinition;
import trader.tab.TabPanel;

class ResearchNewsUpdater implements Runnable {

    final TabPanel tab;
    final ResearchNewsTabListener listener;

    ResearchNewsUpdater(ResearchNewsTabListener listener, TabPanel tab) {
        this.listener = listener;
        this.tab = tab;
    }

    @Override
    public void run() {

        boolean flag = HotkeyAction.flag;

        ProductSelection supplier
                = HotkeyAction.app().services().newsContracts().getSelection(NewsItem.DEFAULT_SOURCE);
        HashSet sources = new HashSet();
        Iterator<ContractDefinition> iter = supplier.contractIterator();
        while (iter.hasNext()) {

            sources.add(HotkeyAction.app().contractResolver().resolve(iter.next()));
            // With HotkeyAction.flag set, the task stops after the first resolved contract and
            // leaves the filter unchanged.
            if (flag) {
                return;
            }

        }

        // An empty set leaves the filter as it was. A tab that is not a NewsTab, or a filter that
        // is not a ResearchFilter, is skipped without error.
        if (sources.size() > 0) {
            if (!flag) {
                if (tab instanceof NewsTab) {
                    if (!flag) {
                        NewsFilter source = ((NewsTab) tab).getNewsPanel().getFilter();
                        if (source instanceof ResearchFilter) {
                            ((ResearchFilter) source).setContracts(sources);
                            if (!flag)
                             {
                                return;
                            }

                        }

                    }

                }

            }

        }

    }
}
