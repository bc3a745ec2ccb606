/*
 * Takes the row selected in the given component through SelectionUtils.selectedRow and passes it
 * to the static SimulationMgr.applyRowSimulation; the client and the owner field are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtils;

class GenericTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    GenericTopDataAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationMgr.applyRowSimulation(SelectionUtils.selectedRow(component));
    }
}
