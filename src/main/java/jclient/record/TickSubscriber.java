package jclient.record;

import jclient.MarketEvent;

/**
 * Subscribes to a generic tick of a contract (Contract2.genericTicks(), genTickInfo()); the
 * subscription keeps it by its identity and tells it each time the tick comes in.
 */
public interface TickSubscriber {

    /** A generic tick the subscriber asked for came in: the market data update of the contract. */
    void onTick(MarketEvent event);
}
