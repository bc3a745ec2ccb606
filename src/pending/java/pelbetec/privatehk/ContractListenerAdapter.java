package pelbetec.privatehk;

import jclient.ContractListener;

/**
 * Contract listener that only keeps its resolver; the same instance is added and later removed.
 */
class ContractListenerAdapter implements ContractListener {

	final ContractResolver owner;

	ContractListenerAdapter(final ContractResolver owner){
		this.owner=owner;
	}
}
