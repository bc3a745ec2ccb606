/*
 * Registered on one contract's market data, the listener counts each change under its own lock.
 * When it runs as the end-of-period task, it removes itself before reading the count, then prints
 * the total and the rate per second.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.MarketEventListener;

/**
 * Counts the market data changes of one contract; run at the end of the measuring period, it stops
 * listening and prints the count and the rate.
 */
class TickCountListener implements MarketEventListener, Runnable {
    final MeasureMarketDataTicksAction owner;
    final Contract2 contract;
    final int seconds;
    private int count;

    TickCountListener(MeasureMarketDataTicksAction owner, Contract2 contract, int seconds) {
        this.owner = owner;
        this.contract = contract;
        this.seconds = seconds;
    }

    @Override
    public synchronized void onChange(MarketEvent event) {
        count++;
    }

    @Override
    public void run() {
        contract.getMarketData().removeListener(this);
        int total;
        synchronized (this) {
            total = count;
        }
        // With 150 ticks in 30 s the rate is 5.0; for 0 seconds the total is printed instead, as a
        // double such as 150.0, because the conditional promotes it.
        owner.output().println(contract.getSymbol() + ": " + total + " market data ticks in " + seconds + " s ("
                + (seconds > 0 ? total / (double) seconds : total) + " per s)");
    }
}
