/*
 * Hotkey action that, when a contract is selected and the settings report a connection, builds a
 * text command from the contract's mid price and tick size and submits it to the contract's
 * computer. Successive presses alternate between two commands.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.ComputationRequest;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.RecordBuilder;

class SendChartCommandAction extends PrivateHotkeyAction {
	/**
	 * Press counter; its parity picks which command is sent.
	 */
	private int m_stateCount;

	SendChartCommandAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		Contract2 contract = app.grid().selectedContract();
		if ( (contract != null) && (app.settings().isConnected() ) ) {
			double x = contract.state().midPrice();
			double d = contract.spread().tick().size();
			String cmd = null;
			// While the counter is non-negative the remainder is 0 or 1; the default case leaves
			// cmd null.
			switch( (m_stateCount++) % 2 ) {
				case 0:
					// With mid 100.0 and tick 0.5 this yields entries at 100.0, 100.5, 99.5, 101.0
					// and 101.5.
					cmd = "ib/0/100@" + x + "," + "ib/1/200@" + (x + d * 1) + "," + "ib/1/200@" + (x - d * 1) + "," + "ib/2/300@" + (x + d * 2) + "," + "ib/3/100@" + (x + d * 3);
					break;
				case 1:
					cmd = "ub/1000/100@" + x;
					break;
				default:
					break;
			}
			ComputationRequest req = RecordBuilder.build( contract, cmd, d);
			contract.computer().submit( req);
		}
	}
}
