package feature.customspread;

import jalrotor.models.Callback;

import jclient.Contract2;

class ValidatingCallback implements Callback<Contract2> {
	final StockLookupBase owner;
	final String[] names;
	final Callback callback;

	ValidatingCallback(StockLookupBase owner, String[] names, Callback callback) {
		this.owner= owner;
		this.names= names;
		this.callback= callback;
	}

	@Override
	public void execute(Contract2 contract) {	
		// An invalid contract starts a new request for the names, whose answer goes to the callback;
		// a valid one goes to the callback at once.
		if(Contract2.isInvalid(contract)) StockLookupBase.dispatchRequestFor(owner, names, callback);
		else callback.execute(contract);
	}
}
