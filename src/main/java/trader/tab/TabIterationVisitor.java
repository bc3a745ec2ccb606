/*
 * Adapts a tab visitor to window slots. For each visited window, cast to TabModel, it visits every
 * tab in list order, from index 0 to size minus one.
 */
package trader.tab;

import jclient.WindowFacade;

import trader.common.SlotVisitor;

class TabIterationVisitor
    implements SlotVisitor
{
    final TabVisitor visitor;
    final TabManager manager;

    TabIterationVisitor(TabManager owner, TabVisitor tabVisitor)
    {
        manager = owner;
        visitor = tabVisitor;
    }

    @Override
    public void visit(WindowFacade window)
    {
        TabList tabs = ((TabModel)window).getTabs();
        for(int i = 0; i < tabs.size(); i++)
            visitor.visit(tabs.get(i));

    }
}
