/*
 * Task that loads the graph with the listener's own contract in both contract slots, used when no
 * separate indicative contract applies.
 */
package solleza;

class IndicativeSkipRunnable implements Runnable {
    final BidAskIndicativeListener listener;

    IndicativeSkipRunnable(BidAskIndicativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.loadGraph(listener.settings, listener.requestId, listener.contract, listener.contract);
    }
}
