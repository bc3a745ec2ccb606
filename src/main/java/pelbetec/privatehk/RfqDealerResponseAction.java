/*
 * Parses a bid and an ask from the parameters line, writes them into the selected contract's
 * QuoteSimulation and fires one update. It then prints the pair as read back from the simulation.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.QuoteSimulation;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Answers the request for quote of the selected contract with a dealer quote (bid;ask, from the parameters line).
 */
class RfqDealerResponseAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    RfqDealerResponseAction(SimulationMgr owner, String label) {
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
        // For example, '1.25;1.30' gives a bid of 1.25 and an ask of 1.30; a null line becomes
        // empty through nullToEmpty.
        String[] parts = ArrayUtils.nullToEmpty(getParams()).split(";");
        try {
            QuoteSimulation quote = contract.simulation();
            quote.setBid(Double.parseDouble(parts[0].trim()));
            quote.setAsk(Double.parseDouble(parts[1].trim()));
            quote.fireUpdate();
            output().println("Dealer response " + quote.bid() + "/" + quote.ask() + " for " + contract.getSymbol());
        } catch (RuntimeException e) {
            output().println("Format: bid;ask");
        }
    }
}
