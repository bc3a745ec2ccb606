/*
 * Flips one on/off state on each press, writes it to the session flag and echoes the new state
 * with the action's description on the output.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;

/**
 * Switches the TomsBond MUNI exchange of the session on or off.
 */
class MuniExchangeToggleAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The session flag switched. */
    static final String TOMS_MUNI = "tomsBondMuni";
    /**
     * Static, so every instance shares one state; it starts false, so the first press turns the
     * flag on.
     */
    private static boolean s_on;

    MuniExchangeToggleAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        s_on = !s_on;
        app.setFlag(TOMS_MUNI, s_on);
        output().println(getDescription() + ": " + (s_on ? "on" : "off"));
    }
}
