/*
 * Stores the parameters line as the first trading date of the selected contract's definition once
 * it passes an eight-digit check. Otherwise it prints a prompt and leaves the contract as it was.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the first trading date (yyyyMMdd) of the selected contract.
 */
class FirstTradingDateAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    FirstTradingDateAction(SimulationMgr owner, String label) {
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
        String date = ArrayUtils.nullToEmpty(getParams()).trim();
        // Only the shape is checked: any eight digits such as "12345678" pass, while a value with
        // dashes fails, and month and day ranges are not validated.
        if (!date.matches("\\d{8}") || contract.getDefinition() == null) {
            output().println("Enter the date as yyyyMMdd");
            return;
        }
        contract.getDefinition().setFirstTradingDate(date);
        output().println("First trading date " + date + " set for " + contract.getSymbol());
    }
}
