/*
 * A hotkey action that arms QueryResultSimulation's split flag and reports it on the action's
 * output. The split happens only when a delivering side later calls takeSplit, so performing it
 * twice before a delivery still splits just one result set.
 */
package solleza.xml;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.privatehk.PrivateHotkeyAction;

/**
 * Developer simulation: the next result set of a historical-data query reaches its handler in two
 * parts.
 */
public class SplitResponseAction extends PrivateHotkeyAction {

    public SplitResponseAction() {
        // SimulationMgr makes it without a label and no label key names it: the class name is its key.
        super("SplitResponseAction");
    }

    @Override
    public void perform(ClientApp app, Component source) {
        QueryResultSimulation.splitNext();
        output().println("The next query result is delivered in two parts");
    }
}
