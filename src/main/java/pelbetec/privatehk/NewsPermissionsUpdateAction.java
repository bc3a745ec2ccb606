/*
 * Requires a non-empty parameters line and passes it, trimmed, to the client as sample data, so it
 * is handled as a message received from the server would be.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Plays the parameters line back as a news permissions update (the news sources of the server).
 */
class NewsPermissionsUpdateAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The user message code of the news permissions (guess: no file gives it). */
    static final int NEWS_PERMISSIONS = 6301;

    NewsPermissionsUpdateAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            // The hint shows the expected form, with the constant filled in as the 6040 field.
            output().println("Enter the news permissions message, e.g. 35=U|6040=" + NEWS_PERMISSIONS + "|...");
            return;
        }
        // Only trimmed here; the text is not checked for format before being processed.
        app.processMessage(new SampleData(getParams().trim()));
        output().println("News permissions update simulated");
    }
}
