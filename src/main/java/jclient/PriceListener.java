/*
 * Two-method listener: one call for a new price, one for any other update.
 */
package jclient;

/**
 * Told when the price of a contract changes, or when its market data was updated otherwise.
 */
public interface PriceListener {

    void onPriceChanged(double price);

    void onUpdate();
}
