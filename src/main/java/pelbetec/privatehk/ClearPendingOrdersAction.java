/*
 * Hotkey action that clears pending orders on the client session, ignoring both the app and the
 * source component.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class ClearPendingOrdersAction extends PrivateHotkeyAction {
	ClearPendingOrdersAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		client().session().orders().clearPending();
	}
}
