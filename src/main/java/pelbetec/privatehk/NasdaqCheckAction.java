/*
 * Looks up the contract selected in the source component and shows its symbol and the NASDAQ flag
 * from its model params in a dialog over the main frame.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

import jutils.ArrayUtils;

/**
 * Shows whether the selected contract is listed on NASDAQ.
 */
class NasdaqCheckAction extends PrivateHotkeyAction {
	final SimulationMgr owner;

	NasdaqCheckAction(SimulationMgr owner, String s) {
		super(s);
		this.owner = owner;
	}

	@Override
	public void perform(ClientApp app, Component source) {
		Contract2 contract = SelectionLookup.forComponent( source);
		// Nothing is shown without a selected contract; the dialog reports only whether the model
		// params flag NASDAQ.
		if (contract != null) {
			// For a selected IBM row that is not flagged, the text reads "Listing Exchange: IBM is
			// NASDAQ: false".
			ArrayUtils.showDialog( ClientApp.mainFrame(), "Listing Exchange: " + contract.symbol() + " is NASDAQ: " + contract.modelParams().isNasdaq() );
		}
	}
}
