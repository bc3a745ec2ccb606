/*
 * Reads a step from the parameters line, or 0.01 when it is empty, and subtracts it from the
 * simulated bid and ask of the selected contract. It then fires one quote update.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.QuoteSimulation;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Moves the bid and ask of the selected fixed income contract by the yield change in the parameter (default 0.01).
 */
class BidAskYieldChangeAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    BidAskYieldChangeAction(SimulationMgr owner, String label) {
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
        double step;
        try {
            // A non-number such as "abc" prints the hint and changes nothing; a negative step
            // moves both sides up.
            step = ArrayUtils.isEmpty(getParams()) ? 0.01 : Double.parseDouble(getParams().trim());
        } catch (NumberFormatException e) {
            output().println("Enter the change, e.g. 0.05");
            return;
        }
        // A higher yield is a lower price: both sides move down by the step.
        QuoteSimulation quote = contract.simulation();
        // The step is taken straight off the price, so with bid 99.50, ask 99.60 and step 0.05 the
        // quote becomes 99.45/99.55, and the spread stays the same.
        quote.setBid(quote.bid() - step);
        quote.setAsk(quote.ask() - step);
        // Listeners are told once, after both sides have moved.
        quote.fireUpdate();
        output().println("Bid/ask yield changed by " + step + " for " + contract.getSymbol());
    }
}
