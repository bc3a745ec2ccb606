/*
 * Window filter that accepts a window when, cast to TabModel, it contains the given page. Every
 * window passed in must be a TabModel, or the cast throws.
 */
package trader.tab;

import jclient.PageTableModel;
import jclient.ClientWindow;

import trader.common.WindowFilter;

class ComponentMatcher
    implements WindowFilter
{
    final PageTableModel page;
    final TabManager manager;

    ComponentMatcher(TabManager owner, PageTableModel pageModel)
    {
        super();
        manager = owner;
        page = pageModel;
    }

    @Override
    public boolean accepts(ClientWindow facade)
    {
        return ((TabModel)facade).containsPage(page);
    }
}
