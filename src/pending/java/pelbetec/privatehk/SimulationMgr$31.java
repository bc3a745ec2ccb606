package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.ContractEntry;

import jutils.ArrayUtils;

class SimulationMgr$31 extends PrivateHotkeyAction {

	SimulationMgr$31(SimulationMgr o, String name) {
		super(name);
		this.owner = o;
	}

	@Override
	public void execute(ClientApp clientApp, Component source) {
		String arg = argument();
		if( !ArrayUtils.isEmpty( arg)) {  // expects "last;attribs"
			try {
				StringTokenizer tokeniser = new StringTokenizer(arg, ";");
				double last = Double.MAX_VALUE;
				int auctionAttribs = -1;
				if( tokeniser.hasMoreTokens())
					last = Double.parseDouble(tokeniser.nextToken());
				if( tokeniser.hasMoreTokens())
					auctionAttribs = Integer.parseInt(tokeniser.nextToken());
				ContractEntry ec = clientApp.contracts().selected();
				if (!ContractEntry.isInvalid(ec)) {
					ec.simulation().setTime( System.currentTimeMillis(), true, false);
					ec.simulation().updateLast( last, true);
					ec.priceRecord().setLastTick( ec.simulation().lastTick());
					ec.simulation().setLastAttribs( auctionAttribs);
					ec.simulation().fireUpdate();
				}
			}
			catch( Exception e) {
				ArrayUtils.err( e);
			}
			return;
		}
		output().println("Please enter 'last;attribs'");
	}

	private final SimulationMgr owner;
}
