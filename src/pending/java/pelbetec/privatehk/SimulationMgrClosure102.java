package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgrClosure102 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgrClosure102(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationScenario.start(this.getParams(), this.console());
    }
}
