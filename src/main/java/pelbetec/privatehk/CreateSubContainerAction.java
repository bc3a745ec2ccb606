/*
 * Runs a new pelbetec.OpenContainerAction with the same client and component, and logs any
 * exception it throws instead of passing it on.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class CreateSubContainerAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    CreateSubContainerAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        try {
            new pelbetec.OpenContainerAction().perform(client, component);
        }
        catch(Exception e) {
            // The exception is logged and not rethrown, so the hotkey returns normally even when
            // the delegate fails.
            ArrayUtils.logError(e);
        }
    }
}
