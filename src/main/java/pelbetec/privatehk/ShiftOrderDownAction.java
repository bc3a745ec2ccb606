/*
 * Hotkey action that shifts the price of the source component's contract down by one per press. On
 * the first press that finds a contract, it first configures the model parameters with fixed
 * values and the current zone parsed as an integer, then sets the phase to 100.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

import jutils.TradingTime;

class ShiftOrderDownAction extends PrivateHotkeyAction {
	/** Steps run so far; the first one sets the model up. */
	private int m_stepCount;

	ShiftOrderDownAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		Contract2 contract = SelectionLookup.forComponent( source);
		if (contract == null) {
			return;
		}
		if (m_stepCount == 0) {
			if (contract == null) {
				return;
			}
			// Integer.parseInt throws NumberFormatException if the zone text is not an integer.
			contract.modelParams().configure( 50, 40, 100, 40, 40, -1, 45, Integer.parseInt( TradingTime.current().zone() ) );
			contract.state().setPhase( 100);
		}
		// The counter only advances after a contract is found, so presses with no contract leave
		// setup pending.
		m_stepCount++;
		contract.state().shiftPrice( -1);
	}
}
