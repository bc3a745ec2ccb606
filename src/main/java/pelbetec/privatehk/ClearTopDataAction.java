/*
 * Clears the simulation of the row that SelectionUtils reports as selected for the source
 * component, by passing that row to SimulationMgr.clearRowSimulation.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtils;

class ClearTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    ClearTopDataAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationMgr.clearRowSimulation(SelectionUtils.selectedRow(component));
    }
}
