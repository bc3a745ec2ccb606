/*
 * A single callback through which a subscription delivers each market event.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * Handles each market data event of a subscription.
 */
public interface EventHandler {

    void onEvent(MarketEvent event);
}
