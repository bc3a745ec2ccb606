/*
 * A read-only quote view. The buy and sell quote defaults map onto the bid and ask methods, so
 * implementers only need to supply the basic getters.
 */
package jclient.record;

/**
 * The quote of a contract as the order tickets and price checks read it: bid, ask, last, close and
 * mark price. A price not known is Double.MAX_VALUE.
 */
public interface QuoteRecord {

    boolean hasBid();

    double getBid();

    boolean hasAsk();

    double getAsk();

    double getLast();

    double getClose();

    /** Whether the close price is known. */
    boolean isCloseValid();

    double getMarkPrice();

    // The top of the book as the depth views read it: the bid is the best buy quote, the ask the
    // best sell quote; a size not known is Integer.MAX_VALUE.

    default boolean hasBuyQuote() { return hasBid(); }

    default boolean hasSellQuote() { return hasAsk(); }

    default double buyQuotePrice() { return getBid(); }

    default double sellQuotePrice() { return getAsk(); }

    /**
     * The default sizes are Integer.MAX_VALUE, meaning unknown, unless an implementer overrides
     * them as MarketRecord does.
     */
    default int buyQuoteSize() { return Integer.MAX_VALUE; }

    default int sellQuoteSize() { return Integer.MAX_VALUE; }
}
