/*
 * Callback pair for a price request; onUnavailable falls through to onNoPrice unless an
 * implementation overrides it.
 */
package jclient;

/**
 * Receives a requested price, or learns that there is none.
 */
public interface PriceCallback {

    void onPrice(double price);

    void onNoPrice();

    /** The data cannot be had at all (not offered, or the details are inactive): no price. */
    default void onUnavailable() {
        onNoPrice();
    }
}
