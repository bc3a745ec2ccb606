/*
 * Adapts a ContractListener to a ContractCallback for a cached entry resolved in
 * requestIndicative. A resolved contract goes to onContract, and an error message goes to
 * onFailure unchanged.
 */
package cybezo.histogram;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Contract listener for cached contracts.
 * Notifies the callback when contract is available.
 */
class ResolvedContractListener implements ContractListener {
    
    final IndicativeContractResolver resolver;
    final ContractCallback callback;
    
    ResolvedContractListener(IndicativeContractResolver resolver, ContractCallback callback) {
        this.resolver = resolver;
        this.callback = callback;
    }
    
    @Override
    public void onContract(Contract2 contract) {
        callback.onContract(contract);
    }
    
    @Override
    public void onError(String message) {
        callback.onFailure(message);
    }
}
