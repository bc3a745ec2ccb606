/*
 * Runnable that calls refresh on its MarketDataObserver each time it runs.
 */
package jclient;

class ExecuteRunnable implements Runnable {

    ExecuteRunnable(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.refresh();
    }

    final MarketDataObserver observer;
}
