/*
 * Requests a quote for a valid contract and routes the lookup result through a ResultCallback.
 */
package feature.customspread;

import jalrotor.models.Callback;

import jclient.Contract2;

class WrappedCallback implements Callback<Contract2> {
	final StockLookupBase owner;
	final Callback callback;
	final String label, title;

	WrappedCallback(StockLookupBase owner, Callback callback, String label, String title){
		this.owner= owner;
		this.callback= callback;
		this.label= label;
		this.title= title;
	}

	@Override
	public void execute(Contract2 contract) {
		// An invalid contract goes back to the callback unchanged and no quote is requested.
		if(Contract2.isInvalid(contract)) {
			callback.execute(contract);
			return;
		}
		StockLookupBase.requestQuoteFor(contract, label, title,
				new ResultCallback(callback));
	}
}
