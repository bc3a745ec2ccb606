/*
 * Reads a guideline;sequence pair from the parameters line for the contract of the selected row.
 * It writes the guideline as a double and the sequence as an int into the DMM data of the
 * contract's market data, then fires one change. Missing values print an example; bad numbers
 * print the parse error.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected contract the DMM depth guideline and guideline sequence of the parameters
 * line, as the guideline/sequence tick does, and tells the listeners of its market data.
 * Format guessed from the label: guideline;sequence.
 */
class DmmGuidelineTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DmmGuidelineTickAction(SimulationMgr owner, String label) {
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
        // Empty parameters give no values. Values after the second are ignored, so "25.10;7;x"
        // still works.
        String[] values = ArrayUtils.isEmpty(getParams()) ? new String[0] : getParams().split(";");
        if (values.length < 2) {
            output().println("Example (guideline;sequence): 25.10;7");
            return;
        }
        try {
            MarketData marketData = contract.getMarketData();
            // The guideline is set before the sequence is parsed. If the sequence is not a valid
            // integer, the guideline stays set and no change is fired.
            marketData.getDmmData().setGuideline(Double.parseDouble(values[0].trim()));
            marketData.getDmmData().setSequence(Integer.parseInt(values[1].trim()));
            // Listeners are told once, after both values have been set.
            marketData.fireChanged();
            output().println("DMM guideline " + values[0].trim() + ", sequence " + values[1].trim() + " for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
