package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$103 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgr$103(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationScenario.stop();
    }
}
