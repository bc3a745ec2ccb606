package pelbetec.privatehk;

import jclient.Contract2;
import jclient.ContractListener;

/**
 * Contract listener of the resolver: reports each update of the contract; the same instance is
 * added and later removed.
 */
class ContractListenerAdapter implements ContractListener {

	final ContractResolver owner;

	ContractListenerAdapter(final ContractResolver owner){
		this.owner=owner;
	}

	@Override
	public void onContract(final Contract2 contract){
		this.owner.owner.output().println("EC updated: "+contract.getSymbol());
	}
}
