/*
 * Single-method callback that receives each market event of the followed contract.
 */
package jclient;

/**
 * Told of each market event of the contract it follows (a row refreshes itself on it).
 */
public interface MarketListener {

    void onMarketEvent(MarketEvent event);
}
