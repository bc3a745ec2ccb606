/*
 * Takes the selected quote row of the component at key press. It schedules a
 * DelayedClearRowSimulation for that row through ThreadUtils.runLater with a delay of 5000.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.QuoteRow;

import pelbetec.selection.SelectionUtils;

import obtator.jutils.thread.ThreadUtils;

class DelayedClearTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    DelayedClearTopDataAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, final Component component) {
        // The row is read now, so changing the selection during the delay does not change which
        // row is cleared.
        QuoteRow row = SelectionUtils.selectedRow(component);
        ThreadUtils.runLater(5000, new DelayedClearRowSimulation(this, row));
    }
}
