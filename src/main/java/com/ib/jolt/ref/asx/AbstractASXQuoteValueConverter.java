/*
 * Subclasses give calcASXValue; delta and gamma are central difference quotients of it, taken STEP
 * above and below the yield.
 */
package com.ib.jolt.ref.asx;

/**
 * Values an ASX interest rate contract quoted as 100 minus a yield: a product gives its value at
 * a yield, and delta and gamma follow per point of the quoted price.
 */
public abstract class AbstractASXQuoteValueConverter {
  /** Yield step (percent) of the difference quotients. */
  private static final double STEP = 0.005;

  /** The contract's value at the yield (percent). */
  public abstract double calcASXValue(double yield);

  /** Change of the value per point of the price (the price rises as the yield falls). */
  public double calcASXDelta(double yield) {
    return (calcASXValue(yield - STEP) - calcASXValue(yield + STEP)) / (2 * STEP);
  }

  public double calcASXGamma(double yield) {
    // A second difference needs no sign flip, because the price moves linearly with the yield; the
    // divisor here is 0.005 squared.
    return (calcASXValue(yield + STEP) - 2 * calcASXValue(yield) + calcASXValue(yield - STEP)) / (STEP * STEP);
  }
}
