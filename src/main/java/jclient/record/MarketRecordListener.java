/*
 * A MarketEventListener whose onChange default forwards to onMessage, so sources that call
 * onChange reach implementers of onMessage. keepAliveAllowed decides whether the subscription may
 * stay open.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * Follows the market record of a contract: each change comes in as onMessage. A listener that
 * allows keep-alive lets the subscription stay open after it is removed.
 */
public interface MarketRecordListener extends MarketEventListener {

    void onMessage(MarketEvent event);

    boolean keepAliveAllowed();

    @Override
    default void onChange(MarketEvent event) {
        onMessage(event);
    }
}
