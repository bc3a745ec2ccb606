/*
 * Reduces a lookup response to at most one contract. An error reports Contract2.INVALID, while no
 * usable or no unique match reports null, so callers can tell the two cases apart.
 */
package feature.customspread;

import jalrotor.models.Callback;
import jalrotor.models.Callbacks;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.LookupListener;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.LookupResponse;

/**
 * Converts a contract lookup result into a Contract2
 * for the wrapped callback.
 * 
 */
class ResultCallback implements LookupListener {

	private Callback<Contract2> callback;

	public ResultCallback(Callback<Contract2> callback) {		
		this.callback= Callbacks.callbackHandler(callback);
	}

	@Override
	public void onError(String error) {
		callback.execute(Contract2.INVALID);
	}

	@Override
	public void process(LookupResponse lookupResult) {
		ChoiceList result = lookupResult.getResults();
		if(result==null){
			callback.execute(null);
			return;
		}
		if(result.isEmpty()){
			callback.execute(null);
			return;
		}
		// A single result is accepted even if it is halted.
		if(result.size() == 1){
			ContractDefinition best= result.get(0);
			callback.execute(best==null?null:ClientApp.getInstance().getContracts().toContract(result.get(0)));
			return;
		}
		// accept only a single unhalted contract; several are ambiguous
		ContractDefinition best= null;
		for (ContractDefinition contractDefinition : result) {			
			if(!contractDefinition.isHalted()){
				if (best != null) {
					best= null;
					break;
				}
				best= contractDefinition;
			}
		}
		callback.execute(best==null?null:ClientApp.getInstance().getContracts().toContract(best));
	}
}
