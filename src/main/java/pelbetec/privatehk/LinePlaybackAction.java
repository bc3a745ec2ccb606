/*
 * Passes the parameters line and this action's console to SimulationScenario.startLine, which does
 * all the work.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class LinePlaybackAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    LinePlaybackAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        // guess: "Playback line" plays the parameters line back as one message, as "Playback
        // parameterized file" ($102, SimulationScenario) plays back each line of its file.
        SimulationScenario.startLine(getParams(), console());
    }
}
