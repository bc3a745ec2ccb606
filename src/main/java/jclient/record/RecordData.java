/*
 * A price-lookup view in which each price has a has-check, since an unknown price comes back as a
 * sentinel value, not as an error.
 */
package jclient.record;

/**
 * The prices of a contract's market data record as a price lookup reads them: bid, ask, last,
 * close and mark price, each with whether it is known. A price not known is Double.MAX_VALUE.
 */
public interface RecordData {

    boolean hasBid();

    boolean hasAsk();

    boolean hasLast();

    boolean hasClose();

    /** Whether the last price may be used as a price. */
    boolean isLastValid();

    /**
     * Read a price only after its has-check passes; otherwise the caller gets Double.MAX_VALUE.
     */
    double bid();

    double ask();

    double last();

    double close();

    /** The mark price, Double.MAX_VALUE while unknown. */
    double markPrice();
}
