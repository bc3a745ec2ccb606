package pelbetec.privatehk;

import feature.oats.config.OatsDefault;
import feature.oats.enums.YesNoCode;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$98 extends PrivateHotkeyAction {
    SimulationMgr$98(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }
    @Override
    public void execute(ClientApp clientApp, Component source) {
        // set order defaults to NO
        OatsDefault defaults =
                getApp().oats().channel().settings().defaults();
        defaults.setEnabled( false);
        defaults.setCode( YesNoCode.NO);
    }
    private final SimulationMgr owner;
}
