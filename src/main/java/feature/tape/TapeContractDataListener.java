/*
 * When a contract update arrives with a non-empty contract, registers the controller's host
 * listener on it, so that contract's host notifications reach the tape.
 */
package feature.tape;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

class TapeContractDataListener implements ContractUpdateCallback {
    final TapeController controller;

    TapeContractDataListener(TapeController controller) {
        this.controller = controller;
    }

    @Override
    public void onContractChanged(Contract2 contract) {
        if (!Contract2.isEmpty(contract)) {
            contract.addHostListener(TapeController.hostListenerOf(this.controller));
        }
    }
}
