/*
 * A hotkey named SimFrame in financial data mode that opens the simulation manager's dialog for
 * the component it was run from.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;

/**
 * The hook a simulation manager registers with the client: run from a window, it shows the
 * manager's simulation dialog for that window.
 */
class SimulationMgrHook extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /**
     * The field is transient, so it is not serialized and is null in a deserialized copy.
     */
    private final transient SimulationMgr owner;

    SimulationMgrHook(SimulationMgr owner) {
        super("SimFrame", ApplicationMode.FINANCIAL_DATA);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // The source component is passed on so the dialog can be placed for that window.
        owner.showDialog(source);
    }
}
