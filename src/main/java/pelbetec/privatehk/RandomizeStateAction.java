package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.TickRecord;

import jfix.SecType;

/**
 * Randomize market state of bonds.
 */
class RandomizeStateAction extends PrivateHotkeyAction {
	RandomizeStateAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		// limit is 0 to 99; with 0, or with fewer empty-book bonds than limit, nothing changes.
		int count = 0;

		// give one randomly chosen bond with an empty book either a bid or an ask
		int limit = (int) (Math.random()*100);
		for (Contract2 contract : client().model().contracts() ) {
			if (contract.secType() == SecType.BOND) {
				TickRecord tr = contract.state().tickRecord();
				if (tr.bidSize() == 0 && tr.askSize() == 0 && ++count == limit) {
					double d = Math.random();
					// Ends as a bid when d is at most .5 and as an ask otherwise, roughly even
					// odds.
					int bs = d > .5 ? 1 : d == .5 ? 0 : -1;
					bs = bs > 0 ? 1 : 0;
					if (bs == 0) {
						tr.setBid( 99, 5);
					}
					else {
						tr.setAsk( 101, 1);
					}
					contract.state().refresh();
				}
			}
		}
	}
}
