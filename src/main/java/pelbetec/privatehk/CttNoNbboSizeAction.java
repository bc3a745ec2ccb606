/*
 * Looks up the contract of the selected row and sets its simulated TOMS size to 200 and its NBBO
 * size to 0. An order of 300 then exceeds the TOMS size with no NBBO size behind it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the selected contract's quote sizes for the click-to-trade case OrderSize > TOMSSize and there is no NBBOSize (order size 300).
 */
class CttNoNbboSizeAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    CttNoNbboSizeAction(SimulationMgr owner, String label) {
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
        // A size of 0 is passed as the NBBO size, which the message reports as NBBO size 0 for
        // this case.
        SimulationMgr.simulateCttSizes(contract, 200, 0);
        output().println("CTT case for " + contract.getSymbol() + ": order size 300, TOMS size 200, NBBO size 0");
    }
}
