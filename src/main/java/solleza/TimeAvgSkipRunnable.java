/*
 * Task that loads the graph with no indicative contract, taking the owner, settings, request id
 * and contract from the listener it holds.
 */
package solleza;

class TimeAvgSkipRunnable implements Runnable {
    final TimeAvgIndicativeListener listener;

    TimeAvgSkipRunnable(TimeAvgIndicativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The main contract is passed twice, taking the place of the indicative contract.
        listener.owner.loadGraph(listener.settings, listener.requestId, listener.contract, listener.contract);
    }
}
