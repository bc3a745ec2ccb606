/*
 * Window filter that accepts a frame when at least one of its tabs passes the tab filter.
 * TabManager.findMatching scans the tabs in list order.
 */
package trader.tab;

import jclient.ClientWindow;

import trader.common.WindowFilter;

class PredicateMatcher
    implements WindowFilter
{
    final TabFilter filter;
    final TabManager manager;

    PredicateMatcher(TabManager owner, TabFilter tabFilter)
    {
        super();
        manager = owner;
        filter = tabFilter;
    }

    @Override
    public boolean accepts(ClientWindow facade)
    {
        return TabManager.findMatching(filter, facade) != null;
    }
}
