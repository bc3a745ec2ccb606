/*
 * Receives the result of looking up an indicative data contract for a time-average graph and
 * queues the follow-up work through the owner's runLater. A found contract goes to a
 * TimeAvgContractRunnable. When none is needed, a TimeAvgSkipRunnable is queued instead.
 */
package solleza;

import jclient.Contract2;

import cybezo.histogram.ContractCallback;

import belvalio.chart.TwsGraphSettings;

import jutils.CommonUtils;

class TimeAvgIndicativeListener implements ContractCallback {
    final TwsGraphSettings settings;
    final long requestId;
    final Contract2 contract;
    final ChartContext owner;

    TimeAvgIndicativeListener(ChartContext owner, TwsGraphSettings settings, long requestId, Contract2 contract) {
        this.owner = owner;
        this.settings = settings;
        this.requestId = requestId;
        this.contract = contract;
    }

    @Override
    public void onContract(Contract2 indicativeContract) {
        owner.runLater(new TimeAvgContractRunnable(this, indicativeContract));
    }

    @Override
    public void onIndicativeContractNotRequired() {
        owner.runLater(new TimeAvgSkipRunnable(this));
    }

    @Override
    public void onFailure(String reason) {
        // A lookup failure is logged along with the graph settings, then treated like a contract
        // that is not required, so the skip path still runs.
        CommonUtils.logError("Unable to identify indicative data contract:" + reason + " Time Avg graph:" + settings);
        onIndicativeContractNotRequired();
    }
}
