/*
 * Feeds the news handler one empty news item per contract of the current page, repeating this for
 * the given number of rounds. The items are built by NewsTickAction.newsXml with empty text and
 * are tagged with the source "SIM".
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Vector;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jutils.ArrayUtils;

/**
 * Sends empty news ticks to every contract of the quote monitor, as many rounds as the parameter (one when blank).
 */
class EmptyNewsTicksAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    EmptyNewsTicksAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        int rounds;
        try {
            // A blank parameters line means one round and "3" means three passes over all
            // contracts. Non-numeric input prints a prompt and sends nothing. Zero or a negative
            // number skips the loop but still prints the summary.
            rounds = ArrayUtils.isEmpty(getParams()) ? 1 : Integer.parseInt(getParams().trim());
        } catch (NumberFormatException e) {
            output().println("Enter the number of requests");
            return;
        }
        PageTableModel page = app.getPageModel();
        Vector<Contract2> contracts = new Vector<Contract2>();
        // Without a page model the list stays empty, so nothing is sent and the summary reports 0
        // contracts.
        if (page != null) {
            page.collectEcs(contracts);
        }
        for (int i = 0; i < rounds; i++) {
            for (Contract2 contract : contracts) {
                app.getNewsManager().getNewsHandler().onResult(NewsTickAction.newsXml(contract, "", ""), "SIM");
            }
        }
        output().println("Empty news ticks sent " + rounds + " time(s) to " + contracts.size() + " contract(s)");
    }
}
