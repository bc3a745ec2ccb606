/*
 * A fixed additive shift of a price: with a shift of -0.5, apply(10.0) gives 9.5, and a NaN price
 * stays NaN.
 */
package com.ib.nia.model.data;

/**
 * A user's change to a contract's price in the model: the price the model uses is the market
 * price moved by the shift.
 */
// guess: an update shifts the price (the tree only applies it to a price)
public final class DataUpdate {

    private final double shift;

    public DataUpdate(double shift) {
        this.shift = shift;
    }

    /** @return the price the model uses for the market price */
    public double apply(double price) {
        return price + shift;
    }
}
