/*
 * Splits the parameters line on commas into seven fields and places them, trimmed, into a news
 * item XML string as title, time, id, priority, hot flag, source and conid. It passes that string
 * to the news handler under the source "SIM".
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Shows a history news item (title, time, id, priority, flag, source, conid) as the news gap fill delivers it.
 */
class HistoryNewsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HistoryNewsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String[] f = ArrayUtils.nullToEmpty(getParams()).split(",");
        // Fewer than seven fields prints an example and fields beyond the seventh are ignored; a
        // title containing a comma shifts every later field by one.
        if (f.length < 7) {
            output().println("Example: TITLE, 2011-08-18 16:55:55.1, ID:001, 2, false, REUTERS, 268395");
            return;
        }
        String xml = "<news><item conid=\"" + f[6].trim() + "\" source=\"" + f[5].trim() + "\" id=\"" + f[2].trim()
                + "\" time=\"" + f[1].trim() + "\" priority=\"" + f[3].trim() + "\" hot=\"" + f[4].trim()
                + "\"><title>" + f[0].trim() + "</title></item></news>";
        app.getNewsManager().getNewsHandler().onResult(xml, "SIM");
        output().println("History news simulated: " + f[0].trim());
    }
}
