/*
 * Hotkey action that resolves the contract for the source component and, if one exists, runs a
 * ShowDetailTask for it through client().execute; otherwise it does nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

class ShowDetailAction extends PrivateHotkeyAction {
	ShowDetailAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		Contract2 contract = SelectionLookup.forComponent( source);
		if (contract != null) {
			client().execute(new ShowDetailTask(this, contract) );
		}
	}
}
