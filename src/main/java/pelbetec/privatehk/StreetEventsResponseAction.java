/*
 * Hands the whole parameters line, unparsed, to the calendar handler's onResult with "SIM" as the
 * source, so pasted StreetEvents XML goes down the same path as a received answer. An empty line
 * only prints a hint and stops.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * Feeds the XML of the parameters line to the calendar event handler as a StreetEvents answer.
 */
class StreetEventsResponseAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    StreetEventsResponseAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Paste the StreetEvents xml into the parameters line");
            return;
        }
        app.getContentManager().getCalendarHandler().onResult(getParams(), "SIM");
        output().println("StreetEvents response simulated");
    }
}
