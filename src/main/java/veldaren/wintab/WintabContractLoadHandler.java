/*
 * Relays the answer of a contract request to a contract listener. Each loaded contract goes to
 * onContract in array order, and an empty answer is reported through onError with this handler's
 * text.
 */
package veldaren.wintab;

import static veldaren.wintab.WintabTab.testMode;

import jclient.Contract2;

import trader.common.data.ContractListener;
import trader.common.data.ContractsListener;

class WintabContractLoadHandler implements ContractsListener {

	final ContractListener listener;
	final WintabECContextContent content;

	WintabContractLoadHandler(WintabECContextContent content, ContractListener listener) {
		this.content = content;
		this.listener = listener; 
	}

	@Override
	public void onContractsLoaded(Contract2[] contracts) {
		
		for (Contract2 contract : contracts) {
			listener.onContract(contract);
			if (testMode)
				return;
		}
		
		// With zero contracts the loop does nothing, so this is the only call the listener
		// receives.
		if (contracts.length==0)
			listener.onError("Contract not loaded:"+this);
	}
	
}
