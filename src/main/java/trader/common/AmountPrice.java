/*
 * Immutable pair of a price and the source it was taken from.
 */
package trader.common;

import jutils.ArrayUtils;

/**
 * A price and where it was taken from (the market, the order's limit, stop, trigger or aux price).
 * Double.MAX_VALUE stands for no price.
 */
public class AmountPrice {

    /** Where a price was taken from. */
    public enum Source {
        UNKNOWN,
        MARKET_PRICE,
        LIMIT_PRICE,
        TRIGGER_PRICE,
        STOP_PRICE,
        AUX_PRICE
    }

    private final double price;
    private final Source source;

    public AmountPrice(double price, Source source) {
        this.price = price;
        // A null source becomes UNKNOWN, so getSource never returns null.
        this.source = source == null ? Source.UNKNOWN : source;
    }

    public double getPrice() { return this.price; }

    public Source getSource() { return this.source; }

    /** Whether there is a price. */
    public boolean isValid() { return ArrayUtils.isValid(this.price); }

    @Override
    public String toString() { return isValid() ? this.price + " (" + this.source + ")" : "none"; }
}
