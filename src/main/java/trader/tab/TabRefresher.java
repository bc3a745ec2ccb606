/*
 * Slot visitor that refreshes the tab controller of each visited window, cast to TabModel;
 * TabManager.closeAll applies it to every frame.
 */
package trader.tab;

import jclient.WindowFacade;

import trader.common.SlotVisitor;

class TabRefresher
    implements SlotVisitor
{
    final TabManager manager;

    TabRefresher(TabManager owner)
    {
        manager = owner;
    }

    @Override
    public void visit(WindowFacade window)
    {
        ((TabModel)window).getTabController().refresh();
    }
}
