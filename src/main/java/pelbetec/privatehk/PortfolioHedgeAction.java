/*
 * Builds one hedge order for each item of the IB portfolio that has a contract and submits them
 * all in one call to the client app's hedge service. The results go to a HedgeServiceListener made
 * for this action. Each order carries getApp()'s account, the item's contract, its position and a
 * side taken from the sign of that position.
 */
package pelbetec.privatehk;

import feature.hedgesvc.HedgeOrder;

import ia.PortfolioItem;

import jalrotor.PortfolioType;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import jclient.ClientApp;

class PortfolioHedgeAction extends PrivateHotkeyAction {
    PortfolioHedgeAction(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }
    @Override
    public void execute(ClientApp clientApp, Component source) {
        ArrayList hedgeOrders = new ArrayList();
        for (Iterator<PortfolioItem> it =
                PortfolioType.IB.portfolio().items(); it.hasNext();) {
            PortfolioItem o = it.next();
            // side '2' for a long position, '1' otherwise
            if (o.contract() != null)
                hedgeOrders.add(new HedgeOrder(getApp().account(), o.contract(),
                        o.position(), o.position() > 0 ? '2' : '1'));
        }
        // No submit happens when no order was built; only the message is printed.
        if (hedgeOrders.isEmpty()) {
            output().println("no ecs in the portfolio");
            return;
        }
        HedgeOrder orders[] = (HedgeOrder[])
                hedgeOrders.toArray(new HedgeOrder[hedgeOrders.size()]);
        clientApp.hedgeService().submit(orders, new HedgeServiceListener(this));
    }
    private final SimulationMgr owner;
}
