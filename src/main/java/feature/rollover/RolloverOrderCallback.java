/*
 * Receives the outcome of an EFP spread request for one rollover order. Either outcome sets the
 * order's failed flag and notifies its manager; only success stores a next contract.
 */
package feature.rollover;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;

/**
 * gateway response callback holder
 */
class RolloverOrderCallback implements ContractListener {
    final RolloverOrder owner;

    RolloverOrderCallback(final RolloverOrder owner) {
    	this.owner = owner;
    }

    @Override
	public void onContract(Contract2 contract) {
    	// The contract is stored before the flag and the notification, so the manager can read it
    	// when it reacts.
    	RolloverOrder.setNextContract(owner, contract);
        RolloverOrder.setFailed(this.owner, true);
        this.owner.manager.onOrderUpdated();
    }

    @Override
	public void onError(final String error) {
        ArrayUtils.warning("can't create rollover efp for " + RolloverOrder.contractOf(owner));
    	RolloverOrder.setFailed(owner, true);
    	owner.manager.onOrderUpdated();
    }
}
