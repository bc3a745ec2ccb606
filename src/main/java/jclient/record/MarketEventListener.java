/*
 * A one-method callback that receives each MarketEvent of the market data it follows.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * Told each change of the market data it follows.
 */
public interface MarketEventListener {

    void onChange(MarketEvent event);
}
