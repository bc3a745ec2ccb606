/*
 * Parses a conid from the parameters line and sets the selected contract's parent to the cached
 * contract with that conid, or to null when the conid is zero or negative, then fires a market
 * data change.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractEntry;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the parent contract of the selected contract by conid (-1 or 0 removes it).
 */
class ParentConidAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ParentConidAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        int conid;
        try {
            conid = Integer.parseInt(ArrayUtils.nullToEmpty(getParams()).trim());
        } catch (NumberFormatException e) {
            output().println("Example: 8314, -1 to remove, 0 to clear");
            return;
        }
        // Only positive conids are looked up; -1 and 0 both lead to a null parent.
        ContractEntry parent = conid > 0 ? app.getContractCache().getContract(conid) : null;
        // A positive conid missing from the cache stops the action and keeps the current parent.
        if (conid > 0 && parent == null) {
            output().println("Contract " + conid + " is not known yet");
            return;
        }
        contract.setParent(parent == null ? null : parent.getContract());
        // Listeners are told through the contract's market data, after the parent has changed.
        contract.getMarketData().fireChanged();
        output().println("Parent conid " + conid + " set for " + contract.getSymbol());
    }
}
