/*
 * Lists every key of the static ActionRegistry with the value find returns for it, one "key =
 * value" line each, and closes with the number of keys iterated; an empty registry prints only "0
 * entries".
 */
package pelbetec.privatehk;

import feature.search.recorder.ActionRegistry;
import java.awt.Component;
import jclient.ClientApp;

/**
 * Prints the search dictionary: each key search finds a recorded action by.
 */
class DumpSearchDictionaryAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DumpSearchDictionaryAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        int count = 0;
        for (String key : ActionRegistry.keys()) {
            output().println(key + " = " + ActionRegistry.find(key));
            count++;
        }
        output().println(count + " entries");
    }
}
