package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$102 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgr$102(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationScenario.start(this.getParams(), this.console());
    }
}
