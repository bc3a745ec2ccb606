/*
 * Finishes loadContract after the model asked for an indicative contract. On success the delivered
 * contract becomes the indicative one and is subscribed. When no indicative is needed, or the
 * lookup fails, the model's own contract is used instead. Every path then rebuilds the depths with
 * the shared empty exchange list, so no exchange is filtered out by selection.
 */
package trader.booktrader;

import jclient.Contract2;
import cybezo.histogram.ContractCallback;
import jutils.ArrayUtils;

class IndicativeListener implements ContractCallback {

    IndicativeListener(DeepExchangeSelectorModel model) {
        this.model = model;
    }

    @Override
    public void onContract(Contract2 contract) {
        DeepExchangeSelectorModel.assignIndicative(this.model, contract);
        // The subscribe call reads the contract back from the model, so assignIndicative must run
        // first.
        DeepExchangeSelectorModel.getIndicativeContract(this.model).subscribe(DeepExchangeSelectorModel.getLogger(this.model));
        DeepExchangeSelectorModel.updateSelectionOf(this.model, DeepExchangeSelectorModel.getExchanges());
    }

    @Override
    public void onIndicativeContractNotRequired() {
        // There is no subscribe here because loadContract already subscribed the model's contract
        // before the request.
        DeepExchangeSelectorModel.assignIndicative(this.model, DeepExchangeSelectorModel.getContract(this.model));
        DeepExchangeSelectorModel.updateSelectionOf(this.model, DeepExchangeSelectorModel.getExchanges());
    }

    @Override
    public void onFailure(String message) {
        // The fallback is assigned before logging, so depths are still built for the main contract
        // after a failed lookup.
        DeepExchangeSelectorModel.assignIndicative(this.model, DeepExchangeSelectorModel.getContract(this.model));
        ArrayUtils.logError("Cannot resolve indicative contract for " + DeepExchangeSelectorModel.getContract(this.model));
        DeepExchangeSelectorModel.updateSelectionOf(this.model, DeepExchangeSelectorModel.getExchanges());
    }

    final DeepExchangeSelectorModel model;
}
