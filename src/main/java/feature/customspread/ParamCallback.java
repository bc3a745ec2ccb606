/*
 * Passes an invalid contract straight back, and sends a valid contract to
 * StockLookupBase.placeOrderFor with the stored texts.
 */
package feature.customspread;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import jclient.Contract2;

class ParamCallback implements Callback<Contract2> {

	final StockLookupBase owner;
	final Callback callback;
	final String label, title, prefix, suffix;

	ParamCallback(StockLookupBase owner, Callback callback, String label, String title, String prefix, String suffix){
		this.owner= owner;
		this.callback= callback;
		this.label= label;
		this.title= title;
		this.prefix= prefix;
		this.suffix= suffix;
	}

	@Override
	public void execute(Contract2 contract) {
		if(Contract2.isInvalid(contract)) {
			callback.execute(contract);
			return;
		}
		// The four stored strings go through unchanged, together with the callback wrapped by
		// Callbacks.callbackHandler.
		StockLookupBase.placeOrderFor(contract, label, title, prefix, suffix, Callbacks.callbackHandler(callback));
	}
}
