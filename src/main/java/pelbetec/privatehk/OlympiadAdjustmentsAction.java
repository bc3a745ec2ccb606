/*
 * Parses the parameters line as a factor and multiplies the selected contract's simulated bid, ask
 * and last by it, then fires one quote update.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.QuoteSimulation;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Applies a price adjustment (the factor in the parameters line, e.g. 0.5 for a 2:1 split) to the selected contract's quote.
 */
class OlympiadAdjustmentsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    OlympiadAdjustmentsAction(SimulationMgr owner, String label) {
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
        double factor;
        try {
            // Null params become empty text, which fails to parse and prints the hint; " 0.5 "
            // parses as 0.5.
            factor = Double.parseDouble(ArrayUtils.nullToEmpty(getParams()).trim());
        } catch (NumberFormatException e) {
            output().println("Enter the adjustment factor, e.g. 0.5");
            return;
        }
        QuoteSimulation quote = contract.simulation();
        // A bid of 100 with factor 0.5 becomes 50; sizes are left unchanged.
        quote.setBid(quote.bid() * factor);
        quote.setAsk(quote.ask() * factor);
        quote.setLast(quote.last() * factor);
        // Each press multiplies the current values again, so two presses with 0.5 leave a quarter
        // of the starting prices.
        quote.fireUpdate();
        output().println("Adjustment " + factor + " applied to " + contract.getSymbol());
    }
}
