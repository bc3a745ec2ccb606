/*
 * Tab filter that accepts a tab when the contains check of its pages collection finds the given
 * page.
 */
package trader.tab;

import jclient.PageTableModel;

class PageContainsFilter
    implements TabFilter
{
    final PageTableModel page;
    final TabManager manager;

    PageContainsFilter(TabManager owner, PageTableModel pageModel)
    {
        super();
        manager = owner;
        page = pageModel;
    }

    public boolean accepts(TabPanel tab)
    {
        return tab.getPages().contains(page);
    }
}
