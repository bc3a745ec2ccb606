/*
 * For the workspace's selected fixed income contract, shows its FIXED_INCOME_TICK value when a
 * valid one is already held. Otherwise it adds a SimulationHolderListener for that generic tick
 * and a TorleRelListener record listener so the value can arrive. Errors go to message boxes, not
 * to the action's output.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import torlerel.TorleRel;

import jutils.ArrayUtils;

class BondAccruedInterestTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    BondAccruedInterestTickAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // The contract comes from the session's workspace selection.
        Contract2 ec = session.getWorkspace().getSelectedContract();
        // Both checks below stop with a message box before any listener is added.
        if (ec == null) {
            ArrayUtils.showMessage("EC must be selected");
            return;
        }
        if (!ec.getSecType().isFixedIncome()) {
            ArrayUtils.showMessage("EC's SecType must Fixed Income");
            return;
        }
        // ArrayUtils.isValid on this value chooses between showing it and subscribing.
        double bid = ec.getMarketData().getTorleRelValue();
        // If a valid value is already held, it is shown and no listener or subscription is added.
        if (ArrayUtils.isValid(bid)) {
            ArrayUtils.showMessage(ec.getSymbol() + "(" + ec.getConid() + "): "
                    + TorleRel.FIXED_INCOME_TICK.getName() + " generic tick (id="
                    + TorleRel.FIXED_INCOME_TICK.getId() + ") = "
                    + ec.getMarketData().getTorleRelValue());
            return;
        }
        // The holder is registered for the fixed income tick before subscribing, and the same
        // holder is passed to the subscription listener.
        SimulationHolderListener holder = new SimulationHolderListener(this);
        ec.getGenericTicks().addListener(TorleRel.FIXED_INCOME_TICK, holder);
        ec.addRecordListener(new TorleRelListener(this, ec, holder), 6);
    }
}
