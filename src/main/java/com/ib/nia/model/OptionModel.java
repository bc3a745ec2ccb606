/*
 * Prices options with Black's discounted forward formula and inverts it for volatility by
 * bisection, using cdf for the normal distribution.
 */
package com.ib.nia.model;

/**
 * Prices an option on its forward (Black's model) and finds the volatility a price implies.
 */
public class OptionModel {

    public static final OptionModel BLACK = new OptionModel();

    /**
     * @param years time to expiry in years
     * @param rate continuous interest rate a year
     * @return the option's value; NaN when an input is missing
     */
    public double price(double forward, double strike, double years, double rate, double vol, boolean call) {
        // Written as !(x > 0) so NaN inputs fail too. A zero time or volatility gives NaN, not the
        // intrinsic value.
        if (!(forward > 0) || !(strike > 0) || !(years > 0) || !(vol > 0) || Double.isNaN(rate)) {
            return Double.NaN;
        }
        double discount = Math.exp(-rate * years);
        double deviation = vol * Math.sqrt(years);
        double d1 = (Math.log(forward / strike) + deviation * deviation / 2) / deviation;
        double d2 = d1 - deviation;
        // With forward and strike 100, one year, rate 0 and vol 0.2, d1 is 0.1 and d2 is -0.1,
        // giving a call worth about 7.97.
        return call ? discount * (forward * cdf(d1) - strike * cdf(d2)) : discount * (strike * cdf(-d2) - forward * cdf(-d1));
    }

    /** @return the volatility at which price() gives the price; NaN when none does */
    public double impliedVol(double price, double forward, double strike, double years, double rate, boolean call) {
        double low = ModelMath.MIN_VOL;
        double high = 5.0;
        if (Double.isNaN(price(forward, strike, years, rate, low, call))
                || price < price(forward, strike, years, rate, low, call) || price > price(forward, strike, years, rate, high, call)) {
            return Double.NaN;
        }
        // Price rises with volatility, so halving toward the side that holds the target converges.
        // From a width near 5, it takes 29 halvings to fall below 1e-8.
        for (int i = 0; i < 100 && high - low > 1e-8; i++) {
            double mid = (low + high) / 2;
            if (price(forward, strike, years, rate, mid, call) < price) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2;
    }

    /** The standard normal distribution (Abramowitz and Stegun 26.2.17). */
    static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        // The polynomial gives the upper tail for |x|; for positive x it is subtracted from 1.
        return x >= 0 ? 1 - tail : tail;
    }
}
