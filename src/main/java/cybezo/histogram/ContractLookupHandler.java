/*
 * Handles the security-definition reply for a pair that had no cached contract and decides whether
 * an indicative contract is needed. An empty reply goes to onFailure with the pair. If the first
 * returned definition has an eligible sec type and an underlying, it is wrapped in an OptionEntry
 * and resolved through an EcCreationListener, which continues the chain. Every other case reports
 * onIndicativeContractNotRequired.
 */
package cybezo.histogram;

import jclient.SecDefResponseListener;

import jfix.ConidExchangePair;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import optionmodel.order.OptionEntry;

/**
 * Handler for the contract lookup response.
 */
class ContractLookupHandler implements SecDefResponseListener {
    
    final IndicativeContractResolver resolver;
    final ContractCallback callback;
    final ConidExchangePair pair;
    
    ContractLookupHandler(IndicativeContractResolver resolver, ContractCallback callback, ConidExchangePair pair) {
        this.resolver = resolver;
        this.callback = callback;
        this.pair = pair;
    }
    
    @Override
    public void process(SecDefResponse response) {
        ChoiceList choices = response.getContracts();
        if (choices.isEmpty()) {
            callback.onFailure("Cannot resolve:" + pair);
            return;
        }
        // Only the first definition in the reply is used; any others are ignored.
        ContractDefinition contractDef = response.getContracts().get(0);
        if (IndicativeContractResolver.eligibleSecType(resolver, contractDef.getSecType())) {
            OptionEntry etp = new OptionEntry(contractDef);
            if (etp.getDetails().hasUnderlying()) {
                // The listener receives this handler so it can reach the resolver, the callback
                // and the pair for error text.
                etp.resolve(new EcCreationListener(this));
            } else {
                callback.onIndicativeContractNotRequired();
            }
        } else {
            callback.onIndicativeContractNotRequired();
        }
    }
}
