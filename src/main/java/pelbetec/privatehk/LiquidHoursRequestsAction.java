/*
 * Gathers the non-empty tickers of every selection state in the source component and opens a
 * ContractTableDialog for them; with none it prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionState;

/**
 * Opens a table of the selected contracts that sends ten liquid hours requests for each of them
 * and shows the answers as they arrive.
 */
class LiquidHoursRequestsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    LiquidHoursRequestsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        List<Contract2> contracts = new ArrayList<Contract2>();
        for (SelectionState state : getSelectionStates(source)) {
            // Rows whose ticker Contract2.isEmpty rejects are skipped, so a mixed selection still
            // yields the valid ones.
            if (!Contract2.isEmpty(state.getTicker())) {
                contracts.add(state.getTicker());
            }
        }
        if (contracts.isEmpty()) {
            output().println("Please select valid ticker rows on a page");
            return;
        }
        // The dialog is parented to the main frame, not to the source component.
        ContractTableDialog.showDialog(ClientApp.getMainFrame(), contracts.toArray(new Contract2[contracts.size()]));
    }
}
