/*
 * Splits the parameters line into title and source, wraps them with the selected contract's conid
 * and the current time in a one-item news XML text, and feeds that to the news handler with "SIM"
 * as second argument.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Shows a news headline (title;source) for the selected contract as a news tick would.
 */
class NewsTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** One headline as the news handler reads it (guess: the newswire answer's form). */
    static String newsXml(Contract2 contract, String title, String source) {
        // The time attribute is System.currentTimeMillis at the moment the text is built; title
        // and source are inserted as given.
        return "<news><item conid=\"" + contract.getConid() + "\" source=\"" + source + "\" time=\""
                + System.currentTimeMillis() + "\"><title>" + title + "</title></item></news>";
    }

    NewsTickAction(SimulationMgr owner, String label) {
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
        // Null params become empty text, giving one part and the format hint; "Fed cut;DJ" gives
        // title "Fed cut" and source "DJ", and parts after the second are ignored.
        String[] parts = ArrayUtils.nullToEmpty(getParams()).split(";");
        if (parts.length < 2) {
            output().println("Format: title;source code");
            return;
        }
        app.getNewsManager().getNewsHandler().onResult(newsXml(contract, parts[0].trim(), parts[1].trim()), "SIM");
        output().println("News tick simulated for " + contract.getSymbol());
    }
}
