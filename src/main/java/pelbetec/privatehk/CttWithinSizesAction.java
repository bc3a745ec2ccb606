/*
 * Looks up the contract of the selected row and sets its simulated TOMS size to 200 and NBBO size
 * to 300. An order of 100 then fits within both (100 <= 200 and 100 <= 300). The order size is
 * only printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the selected contract's quote sizes for the click-to-trade case OrderSize <= TOMSSize and OrderSize <= NBBOSize (order size 100).
 */
class CttWithinSizesAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    CttWithinSizesAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // Without a selected contract, only a prompt is printed and the sizes are not touched.
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        SimulationMgr.simulateCttSizes(contract, 200, 300);
        output().println("CTT case for " + contract.getSymbol() + ": order size 100, TOMS size 200, NBBO size 300");
    }
}
