/*
 * Receives the contracts resolved on the server for the exchange legs. Each one is attached to its
 * cached depth and subscribed. The whole array is then handed to the model's resolveContracts.
 */
package trader.booktrader;

import jclient.Contract2;
import elrelin.batch.BatchCallback;
import trader.common.MarketDataLabel;

/**
 * Attaches resolved contracts to their depths and subscribes them.
 */
class ContractsResolvedListener implements BatchCallback {

    ContractsResolvedListener(DeepExchangeSelectorModel model) {
        this.model = model;
    }

    @Override
    public void onResults(Contract2[] contracts) {
        Contract2[] resolved = contracts;
        int length = contracts.length;
        int index = 0;
        // The loop walks the array by index. An empty array goes straight to resolveContractsOf.
        do {
            if (index >= length) {
                break;
            }
            Contract2 contract = resolved[index];
            MarketDataLabel dataRecord = DeepExchangeSelectorModel.getDepthCache(this.model).find(contract.getConidExchange());
            // With skipChecks set, the method returns on the first contract before anything is
            // attached or resolved.
            if (DeepExchangeSelectorModel.skipChecks) {
                return;
            }
            // A contract with no matching depth is skipped here. resolveContracts then
            // unsubscribes it.
            if (DeepExchangeSelectorModel.skipChecks || dataRecord != null) {
                dataRecord.setContract(contract);
                contract.subscribe(DeepExchangeSelectorModel.getLogger(this.model));
            }
            ++index;
        } while (true);
        DeepExchangeSelectorModel.resolveContractsOf(this.model, contracts);
    }

    final DeepExchangeSelectorModel model;
}
