/*
 * Adapts the observer to TickSubscriber. Every tick it receives goes, with the observer, to
 * MarketDataObserver's static dispatchResponse, the same dispatch LiveRecordListener uses for
 * record changes.
 */
package jclient;

import jclient.record.TickSubscriber;

/**
 * The generic-tick subscriber of a MarketDataObserver: each tick it asked for (mark price, bond
 * factor, ...) is handed to the observer, which checks whether its value has come.
 */
class GenTickHandler implements TickSubscriber {

    final MarketDataObserver observer;

    GenTickHandler(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onTick(MarketEvent event) {
        MarketDataObserver.dispatchResponse(observer, event);
    }
}
