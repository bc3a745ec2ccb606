/*
 * Cancels nothing: it only prints that the session has no RFQs to cancel.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;



class CancelAllRfqsAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    CancelAllRfqsAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        // the session's orders carry no request-for-quote kind, so there is no RFQ to cancel
        console().print("No RFQs in this session: nothing cancelled");
    }
}
