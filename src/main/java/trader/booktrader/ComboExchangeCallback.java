/*
 * Handles the bag selector's reply for one combo contract on one exchange. The reply's first
 * exchange is resolved into a contract, which is attached to the depth for that leg and subscribed
 * with the model's logger. Both are then passed to the model's resolveContracts, which notifies
 * listeners. An empty reply for the current indicative contract logs a warning.
 */
package trader.booktrader;

import jclient.Contract2;
import jclient.ResponseCallback;
import elrelin.BagResult;
import jutils.ArrayUtils;
import trader.common.MarketDataLabel;

/**
 * Combo exchange callback.
 */
class ComboExchangeCallback implements ResponseCallback {

    ComboExchangeCallback(DeepExchangeSelectorModel model, Contract2 contract, String exchange) {
        this.model = model;
        this.contract = contract;
        this.exchange = exchange;
    }

    @Override
    public void process(BagResult result) {
        // The identity check drops replies that arrive after a later load has replaced the
        // indicative contract.
        if (DeepExchangeSelectorModel.getIndicativeContract(this.model) == this.contract) {
            if (result.getExchanges().size() > 0) {
                // Only the first returned exchange is used, together with the contract's primary
                // exchange.
                Contract2 resolved = DeepExchangeSelectorModel.getSessionOf(this.model).getLookup().resolveContract(
                                     result.getExchanges().get(0),
                                     this.contract.getPrimaryExchange()
                                 );
                MarketDataLabel dataRecord = DeepExchangeSelectorModel.getDepthCache(this.model).find(this.contract.getLeg(this.exchange));
                if (DeepExchangeSelectorModel.skipChecks || dataRecord != null) {
                    dataRecord.setContract(resolved);
                    resolved.subscribe(DeepExchangeSelectorModel.getLogger(this.model));
                    DeepExchangeSelectorModel.resolveContractsOf(this.model, new Contract2[]{resolved});
                }
                // Outside skipChecks, a non-empty reply returns here even when no depth matched.
                // The warning below is then logged only for an empty exchange list.
                if (!DeepExchangeSelectorModel.skipChecks) {
                    return;
                }
            }
            ArrayUtils.logWarning("Unable resolve combo ec conid:" + this.contract.getConid() + " on exchange:" + this.exchange);
        }
    }

    final Contract2 contract;

    final String exchange;

    final DeepExchangeSelectorModel model;
}
