/*
 * Sends a one-field message that carries the trimmed parameters as the splash images URL, as if
 * the server had sent it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Sets the URL the splash images are read from, as the server's URL message does.
 */
class SplashImagesUrlAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The tag of the splash images URL (guess: beside 6321, the misc URLs). */
    static final int SPLASH_URL = 6322;

    SplashImagesUrlAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Empty parameters get a prompt, and no message is sent.
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the URL");
            return;
        }
        // The message is the tag, "=" and the trimmed URL; for example, parameters " x " give the
        // value "x".
        app.processMessage(new SampleData(SPLASH_URL + "=" + getParams().trim()));
        output().println("Splash images URL: " + getParams().trim());
    }
}
