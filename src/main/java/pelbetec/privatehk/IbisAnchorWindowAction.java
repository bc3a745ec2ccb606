/*
 * Delegates to the shared IbisBOpenFundamentalsAction.OVERVIEW action, passing on the same session
 * and source component.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import pelbetec.HotkeyException;
import pelbetec.IbisBOpenFundamentalsAction;

/**
 * Opens the IBIS-B anchor window for the selected contract (the IBIS feature must be allowed).
 */
class IbisAnchorWindowAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    IbisAnchorWindowAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        try {
            IbisBOpenFundamentalsAction.OVERVIEW.perform(app, source);
        } catch (HotkeyException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
