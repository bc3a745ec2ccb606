/*
 * Prints the contract's name, then its tick record's value together with the record itself,
 * through the owning action's output.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.record.TickRecord;

import trader.common.data.ContractUpdateCallback;

/**
 * Simple contract callback that logs the contract and its tick record.
 */
class TickLogListener implements ContractUpdateCallback{

	/** Standard reference. */
	final DumpAdvNowTickAction owner;

	TickLogListener(final DumpAdvNowTickAction owner){
		this.owner=owner;
	}
	
	@Override
	public void onContract(final Contract2 contract){
		this.owner.output().println(
			"EC:"+contract.getName());
		
		// Details and tick record are used without checks, so both must exist for every contract
		// passed in.
		final OrderDetails details=contract.getDetails();
		final TickRecord tick=details.getTickRecord();
		
		this.owner.output().println(
			"Tick:"+tick.getValue()+" using: "+tick);
	}
}
