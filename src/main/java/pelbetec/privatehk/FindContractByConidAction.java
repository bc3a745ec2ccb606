/*
 * Looks up a contract in the session's contract registry by the conid given as the action's label
 * and logs whether it was found.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.HotkeyException;

class FindContractByConidAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    FindContractByConidAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        int conid = 0;
        // The label must be a plain integer conid; anything else logs a prompt and returns without
        // a lookup.
        try {
            // parseInt does not trim, so a label of " 42" with a leading space fails and only the
            // prompt is logged.
            conid = Integer.parseInt(getLabel());
        } catch (NumberFormatException nfe) {
            getHandler().log("Provide conid");
            return;
        }
        // A null result means the registry has no contract for that conid; both outcomes only log.
        Contract2 ec = session.getContractRegistry().findContract(conid);
        if (ec != null) {
            getHandler().log("found ec " + ec);
        } else {
            getHandler().log("ec for conid [" + conid + "] is not present in the system");
        }
    }
}
