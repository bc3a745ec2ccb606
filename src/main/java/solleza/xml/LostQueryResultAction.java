/*
 * Takes no parameters: perform arms QueryResultSimulation.loseNext and confirms on the hotkey
 * output.
 */
package solleza.xml;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.privatehk.PrivateHotkeyAction;

/**
 * Developer simulation: the next result set of a historical-data query is lost on its way to its
 * handler.
 */
public class LostQueryResultAction extends PrivateHotkeyAction {

    public LostQueryResultAction() {
        // SimulationMgr makes it without a label and no label key names it: the class name is its key.
        super("LostQueryResultAction");
    }

    @Override
    public void perform(ClientApp app, Component source) {
        QueryResultSimulation.loseNext();
        output().println("The next query result is dropped");
    }
}
