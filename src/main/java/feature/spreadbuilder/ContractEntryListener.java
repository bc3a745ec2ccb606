/*
 * Routes contract entry callbacks. A selected contract goes to the controller's setModel. A typed
 * symbol goes to ArrayUtils.applySymbol and does not involve the controller.
 */
package feature.spreadbuilder;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.data.ContractCallback;

/** The contract entry of a spread builder's tab: a picked contract becomes the builder's underlying. */
class ContractEntryListener implements ContractCallback {
    final SpreadBuilderController controller;

    ContractEntryListener(SpreadBuilderController controller) {
        this.controller = controller;
    }

    @Override
    public void onContractSelected(Contract2 contract) {
        controller.setModel(contract);
    }

    @Override
    public void onSymbolEntered(String symbol) {
        ArrayUtils.applySymbol(symbol);
    }
}
