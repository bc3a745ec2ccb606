/*
 * Reads "close;attribs" from the argument and sets the close price of the selected contract entry.
 * It fires a simulation update and prints both values. The attribs value is only reported, and
 * parse errors go to ArrayUtils.err.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.ContractEntry;

import jutils.ArrayUtils;

class CloseAttribsAction extends PrivateHotkeyAction {

	CloseAttribsAction(SimulationMgr o, String name) {
		super(name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		String arg = argument();
		if( !ArrayUtils.isEmpty( arg)) {  // expects "close;attribs"
			try {
				StringTokenizer tokeniser = new StringTokenizer(arg, ";");
				// These are the values used when a token is missing, so "101.5" sets close 101.5
				// and prints attribs -1.
				double last = Double.MAX_VALUE;
				int auctionAttribs = -1;
				// StringTokenizer skips empty tokens, so ";3" reads 3 as the close, not as the
				// attribs.
				if( tokeniser.hasMoreTokens())
					last = Double.parseDouble(tokeniser.nextToken());
				if( tokeniser.hasMoreTokens())
					auctionAttribs = Integer.parseInt(tokeniser.nextToken());
				ContractEntry ec = clientApp.contracts().selected();
				// An invalid selection silently does nothing; no hint is printed.
				if (!ContractEntry.isInvalid(ec)) {
					// the close goes into the contract's prices; no record of the program keeps close attributes, so they are only reported
					ec.priceRecord().setClosePrice( last);
					// The update makes the new close visible to the simulation's listeners.
					ec.simulation().fireUpdate();
					output().println( "close " + last + " (attribs " + auctionAttribs + ") set");
				}
			}
			catch( Exception e) {
				// A bad number such as "abc;2" ends here, before any price is set.
				ArrayUtils.err( e);
			}
			return;
		}
		output().println("Please enter 'close;attribs'");
	}

	private final SimulationMgr owner;
}
