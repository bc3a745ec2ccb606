/*
 * Reads a seconds count from the hotkey's parameters and hands it, in milliseconds, to
 * QueryResultSimulation.delayNext. It prints the usage when the count is missing or not positive.
 */
package solleza.xml;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import jclient.ClientApp;

import pelbetec.privatehk.PrivateHotkeyAction;

/**
 * Developer simulation: the next result set of a historical-data query arrives late, by the
 * seconds typed in the parameters.
 */
public class DelayQueryResultAction extends PrivateHotkeyAction {

    public DelayQueryResultAction() {
        // SimulationMgr makes it without a label and no label key names it: the class name is its key.
        super("DelayQueryResultAction");
    }

    @Override
    public void perform(ClientApp app, Component source) {
        int seconds;
        try {
            // Trimming lets surrounding spaces through, so an argument of " 5 " gives 5 seconds,
            // which is 5000 ms.
            seconds = Integer.parseInt(getArgument().trim());
        } catch (RuntimeException e) {
            // no parameters, or not a number
            seconds = 0;
        }
        // Zero, negative counts and the fallback from a failed parse all print the format instead.
        if (seconds <= 0) {
            output().println("Format: SECONDS (the next query result is delivered that many seconds late)");
            return;
        }
        QueryResultSimulation.delayNext(TimeUnit.SECONDS.toMillis(seconds));
        output().println("The next query result is delayed by " + seconds + " s");
    }
}
