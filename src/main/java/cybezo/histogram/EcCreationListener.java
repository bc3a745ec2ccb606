/*
 * Continues the chain from ContractLookupHandler. Once the entry resolves to a contract, that
 * contract is resolved again with the resolver's contract listener. On error it calls onFailure
 * with a message naming the pair.
 */
package cybezo.histogram;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Listener that resolves the indicative contract once the looked-up contract is available.
 */
class EcCreationListener implements ContractListener {

    final ContractLookupHandler owner;

    EcCreationListener(ContractLookupHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onContract(Contract2 contract) {
        contract.resolve(IndicativeContractResolver.listenerFor(owner.resolver, contract, owner.callback));
    }

    @Override
    public void onError(String message) {
        owner.callback.onFailure("Cannot create EC for:" + owner.pair + " reason:" + message);
    }
}
