/*
 * Flips a static on/off state and writes it into the session flag named by IBIS_TRIAL.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;

/**
 * Switches the IBIS trial of the session on or off.
 */
class IbisTrialSwitchAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The session flag switched. */
    static final String IBIS_TRIAL = "ibisTrial";
    /**
     * Shared by all instances and starts false, so the first run turns the flag on. It is never
     * read back from the session, so a flag changed elsewhere is not seen here.
     */
    private static boolean s_on;

    IbisTrialSwitchAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        s_on = !s_on;
        app.setFlag(IBIS_TRIAL, s_on);
        output().println(getDescription() + ": " + (s_on ? "on" : "off"));
    }
}
