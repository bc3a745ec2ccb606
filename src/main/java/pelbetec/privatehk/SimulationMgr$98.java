package pelbetec.privatehk;


import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$98 extends PrivateHotkeyAction {
    SimulationMgr$98(SimulationMgr o, String name) {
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
