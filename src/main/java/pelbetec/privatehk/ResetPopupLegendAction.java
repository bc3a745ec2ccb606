/*
 * Logs one fixed line through getHandler() and returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class ResetPopupLegendAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ResetPopupLegendAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // The message is logged before the setting is changed, and nothing else is reset.
        // the chart settings keep no 'pop up legend' flag in this program
        getHandler().log("No 'pop up legend' flag in the chart settings: nothing reset");
    }
}
