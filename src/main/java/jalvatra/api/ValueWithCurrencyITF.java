/*
 * Keeps the amount and its currency together, so a reader gets the currency along with the value.
 */
package jalvatra.api;

import com.ib.jolt.ref.interest.Currency;

/**
 * An amount together with the currency it is in (margins, net liquidation value).
 */
public interface ValueWithCurrencyITF {
    double getValue();
    Currency getCurrency();
}
