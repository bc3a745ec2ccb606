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
}
