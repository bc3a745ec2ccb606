/*
 * Hotkey action that resolves the contract behind the source component and, when one is found,
 * hands an OpenWindowTask for it to client().execute; with no contract nothing happens.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

class OpenWindowAction extends PrivateHotkeyAction {
	OpenWindowAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		// find selected row
		Contract2 contract = SelectionLookup.forComponent( source);
		if (contract != null) {
			client().execute(new OpenWindowTask(this, contract) );
		}
	}
}
