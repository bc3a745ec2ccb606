/*
 * Hotkey action that runs the simulation manager's scan-histogram simulation for this action's
 * label; perform declares HotkeyException, so failures reach the caller.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class ExecuteFirstAction extends PrivateHotkeyAction {
	ExecuteFirstAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) throws HotkeyException {
		SimulationMgr.simulateScanHistogram(getLabel() );
	}
}
