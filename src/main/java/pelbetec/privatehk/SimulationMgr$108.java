package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtils;

class SimulationMgr$108 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgr$108(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationMgr.clearRowSimulation(SelectionUtils.selectedRow(component));
    }
}
