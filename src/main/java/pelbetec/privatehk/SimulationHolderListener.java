/*
 * Tick listener that holds a reference to its owning action and adds no behaviour of its own.
 */
package pelbetec.privatehk;

import jclient.TickListener;

class SimulationHolderListener implements TickListener {

	final BondAccruedInterestTickAction owner;

	SimulationHolderListener(final BondAccruedInterestTickAction owner){
		this.owner=owner;
	}
}
