/*
 * Forwards a restored deep book window's contract answer or error unchanged to the window's
 * listener. Along the way it keeps the granted deep data slot and the requested pair with the
 * request, for code that holds this callback to read back.
 */
package trader.common;

import jclient.Contract2;

import jfix.ConidExchangePair;

import trader.common.data.ContractListener;

/**
 * The listener of a restored deep book window's contract request, made when a deep market data
 * slot was granted for it: it keeps that slot and the requested pair with the request and passes
 * the answer on to the window's own listener.
 */
class DeepDataCallback implements ContractListener {

	final RestrictedWindowHost host;
	final ContractListener listener;
	/**
	 * The slot granted for the window; held here with the request and returned by getDeepSlot.
	 */
	final Object deepSlot;
	final ConidExchangePair pair;

	DeepDataCallback(RestrictedWindowHost host, ContractListener listener, Object deepSlot, ConidExchangePair pair) {
		this.host = host;
		this.listener = listener;
		this.deepSlot = deepSlot;
		this.pair = pair;
	}

	Object getDeepSlot() {
		return deepSlot;
	}

	ConidExchangePair getPair() {
		return pair;
	}

	@Override
	public void onContract(Contract2 contract) {
		listener.onContract(contract);
	}

	@Override
	public void onError(String message) {
		listener.onError(message);
	}
}
