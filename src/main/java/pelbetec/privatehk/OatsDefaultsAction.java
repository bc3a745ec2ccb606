/*
 * Does nothing but print a note on the output that no OATS defaults exist, whatever client or
 * source component is passed in.
 */
package pelbetec.privatehk;


import java.awt.Component;

import jclient.ClientApp;

class OatsDefaultsAction extends PrivateHotkeyAction {
    OatsDefaultsAction(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }
    @Override
    public void execute(ClientApp clientApp, Component source) {
        // the session keeps no OATS order defaults to set to NO
        output().println( "No OATS defaults in this session: nothing set");
    }
    private final SimulationMgr owner;
}
