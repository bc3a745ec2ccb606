package cybezo.histogram;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Deferred runnable for contract request.
 * Resolves the contract with the given listener.
 */
class ContractRequestTask implements Runnable {

    final IndicativeContractResolver resolver;
    final Contract2 contract;
    final ContractListener listener;

    ContractRequestTask(IndicativeContractResolver resolver, Contract2 contract, ContractListener listener) {
        this.resolver = resolver;
        this.contract = contract;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The resolve happens when the task runs, not when it is created. Outcomes go to the
        // listener.
        contract.resolve(listener);
    }
}
