/*
 * Slot visitor that asks each visited window, cast to TabModel, to hide its tabs for the contract,
 * passing the activate flag through. TabManager.hideTabs applies it to every frame.
 */
package trader.tab;

import jclient.WindowFacade;
import jclient.Contract2;

import trader.common.SlotVisitor;

class HideTabVisitor
    implements SlotVisitor
{
    final Contract2 contract;
    final boolean activate;
    final TabManager manager;

    HideTabVisitor(TabManager owner, Contract2 contract1, boolean activate1)
    {
        super();
        manager = owner;
        contract = contract1;
        activate = activate1;
    }

    @Override
    public void visit(WindowFacade window)
    {
        ((TabModel)window).hideTabs(contract, activate);
    }
}
