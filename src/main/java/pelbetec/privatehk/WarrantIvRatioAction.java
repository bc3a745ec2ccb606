/*
 * Parses the parameters line as a double and stores it with setTorleRelValue on the selected
 * contract's details, then fires a change on the contract's market data. Only a value that parses
 * reaches the details.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the warrant's implied volatility ratio (the Comp. IV Ratio column) of the selected contract.
 */
class WarrantIvRatioAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    WarrantIvRatioAction(SimulationMgr owner, String label) {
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
        try {
            // An empty or missing line fails to parse and shows the hint; Double.parseDouble also
            // accepts NaN and Infinity, which are stored as given.
            double ratio = Double.parseDouble(ArrayUtils.nullToEmpty(getParams()).trim());
            contract.getDetails().setTorleRelValue(ratio);
            contract.getMarketData().fireChanged();
            output().println("IV ratio " + ratio + " set for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Enter the ratio, e.g. 1.05");
        }
    }
}
