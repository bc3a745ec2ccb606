/*
 * Hotkey action that passes this action's label to the simulation manager's scan-parameters
 * simulation; the app and component are unused.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class ExecuteSecondAction extends PrivateHotkeyAction {
	ExecuteSecondAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		SimulationMgr.simulateScanParams(getLabel() );
	}
}
