package trader.tab;

import jclient.WindowFacade;

import trader.common.SlotVisitor;

/**
 * Calls selectAll on every frame visited.
 */
class TabSelectionVisitor
    implements SlotVisitor
{
    final TabManager manager;

    TabSelectionVisitor(TabManager owner)
    {
        manager = owner;
    }

    @Override
    public void visit(WindowFacade window)
    {
        ((TabModel)window).selectAll();
    }
}
