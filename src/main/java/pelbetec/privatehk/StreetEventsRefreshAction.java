/*
 * Reads an XML file, named by the parameters and resolved inside the settings directory, and
 * passes its text to the calendar event handler as if it were a server result.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Feeds the StreetEvents file (in the settings directory) to the calendar event handler.
 */
class StreetEventsRefreshAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    StreetEventsRefreshAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the file name");
            return;
        }
        // The trimmed parameter is resolved against the settings directory; for example,
        // "events.xml" is read from that directory.
        String xml = SimulationMgr.loadFileContents(new File(app.getSettingsDirectory(), getParams().trim()).getPath());
        // A null result means the file could not be read, and the handler is not called.
        if (xml == null) {
            output().println("Can not read file: " + getParams());
            return;
        }
        // The text is passed with "SIM" as the second argument.
        app.getContentManager().getCalendarHandler().onResult(xml, "SIM");
        output().println("StreetEvents refreshed from " + getParams());
    }
}
