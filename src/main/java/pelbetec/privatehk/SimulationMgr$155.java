package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class SimulationMgr$155 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$155(SimulationMgr this$0, String property_label) {
        owner = this$0;
        super(property_label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        // All work is passed to runSetMiscUrls, along with the owner, handler and raw label.
        SimulationMgr.runSetMiscUrls(owner, getHandler(), getLabel());
    }
}
