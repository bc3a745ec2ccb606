/*
 * Accepts only those tab panels whose isActive returns true.
 */
package feature.rss;

import trader.tab.TabFilter;
import trader.tab.TabPanel;

/**
 * tab panel filter class
 */
final class ActiveTabFilter implements TabFilter {
    @Override
    public boolean accepts(final TabPanel tabPanel) {
        return tabPanel.isActive();
    }
}
