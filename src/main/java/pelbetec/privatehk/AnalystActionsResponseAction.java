/*
 * Hands the XML typed into the parameters line straight to the analyst action handler, tagged with
 * the source "SIM" like the file-based refresh.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Feeds the XML of the parameters line to the analyst actions handler as if the server sent it.
 */
class AnalystActionsResponseAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    AnalystActionsResponseAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Paste the analyst actions xml into the parameters line");
            return;
        }
        // The parameters text is passed untrimmed and unchecked; only an empty line is refused
        // above.
        app.getContentManager().getAnalystActionHandler().onResult(getParams(), "SIM");
        output().println("Analyst actions response simulated");
    }
}
