/*
 * Receives the outcome of looking up an indicative data contract for a BIDASK graph, and on each
 * outcome queues a graph load through the owner's runLater. A found contract is passed on. When
 * none is needed or the lookup fails, the graph's own contract takes its place.
 */
package solleza;

import jclient.Contract2;

import cybezo.histogram.ContractCallback;

import belvalio.chart.TwsGraphSettings;

import jutils.CommonUtils;

class BidAskIndicativeListener implements ContractCallback {

    final TwsGraphSettings settings;
    final long requestId;
    final Contract2 contract;
    final ChartContext owner;

    BidAskIndicativeListener(ChartContext owner, TwsGraphSettings settings, long requestId, Contract2 contract) {
        this.owner = owner;
        this.settings = settings;
        this.requestId = requestId;
        this.contract = contract;
    }

    @Override
    public void onContract(Contract2 indicativeContract) {
        owner.runLater(new BidAskContractRunnable(this, indicativeContract));
    }

    @Override
    public void onIndicativeContractNotRequired() {
        owner.runLater(new IndicativeSkipRunnable(this));
    }

    @Override
    public void onFailure(String reason) {
        // A failure is only logged, then handled as if no indicative contract were needed, so the
        // graph still loads.
        CommonUtils.logError("Unable to identify indicative data contract:" + reason + " BIDASK graph:" + settings);
        onIndicativeContractNotRequired();
    }
}
