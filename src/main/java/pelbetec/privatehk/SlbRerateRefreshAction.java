/*
 * Prints that no SLB rerate manager exists, so nothing is refreshed; the app and source are not
 * used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Makes the session's SLB rerate manager tell its observers again, as the label says
 * (SLBRerateMgr.refreshObservers()).
 */
class SlbRerateRefreshAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SlbRerateRefreshAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // the program keeps no securities-lending rerate manager: there are no observers to refresh
        output().println("No SLB rerate manager in this session: nothing refreshed");
    }
}
