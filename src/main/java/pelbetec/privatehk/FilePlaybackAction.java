/*
 * Hands the parameters line and this action's console to the static SimulationScenario.start; the
 * client, the component and simulationMgr are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class FilePlaybackAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    FilePlaybackAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        SimulationScenario.start(this.getParams(), this.console());
    }
}
