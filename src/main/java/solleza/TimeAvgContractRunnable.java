/*
 * Task that loads a graph once the indicative contract is known; the listener it holds supplies
 * the owner, settings, request id and main contract for loadGraph.
 */
package solleza;

import jclient.Contract2;

class TimeAvgContractRunnable implements Runnable {
    final Contract2 contract;
    final TimeAvgIndicativeListener listener;

    TimeAvgContractRunnable(TimeAvgIndicativeListener listener, Contract2 indicativeContract) {
        this.listener = listener;
        this.contract = indicativeContract;
    }

    @Override
    public void run() {
        // Loads with the original contract and the indicative contract received in the callback.
        listener.owner.loadGraph(listener.settings, listener.requestId, listener.contract, contract);
    }
}
