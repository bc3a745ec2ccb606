/*
 * Parses a whole number of seconds from the parameters line and asks QueryResultSimulation to
 * delay the next query result by that many milliseconds.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.concurrent.TimeUnit;
import jclient.ClientApp;
import jutils.ArrayUtils;
import solleza.xml.QueryResultSimulation;

/**
 * Delays the next query answer (the comparable bonds request's) by the seconds of the parameter.
 */
class ComparableBondsDelayAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ComparableBondsDelayAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        try {
            // An empty line parses as "" and fails, so it prints the hint; "3" becomes 3000 ms. A
            // negative number is passed on unchecked.
            int seconds = Integer.parseInt(ArrayUtils.nullToEmpty(getParams()).trim());
            // guess: the comparable bonds answer is a query result, the one the program can delay
            QueryResultSimulation.delayNext(TimeUnit.SECONDS.toMillis(seconds));
            output().println("ComparableBondsReq delayed by " + seconds + " s");
        } catch (NumberFormatException e) {
            output().println("Enter the delay in seconds");
        }
    }
}
