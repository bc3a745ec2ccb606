package jclient;

/**
 * Receives a requested price, or learns that there is none.
 */
public interface PriceCallback {

    void onPrice(double price);

    void onNoPrice();
}
