/*
 * An immutable snapshot of one quote: every field is final and set once in the constructor.
 * MarketRecord.keepPreviousQuote builds one to keep the quote as it was before an update.
 */
package jclient.record;

/**
 * One quote of a contract as it was at a moment: bid, ask, last and mark prices, their sizes, the
 * size of the last trade and the volume. Prices not known are Double.MAX_VALUE.
 */
public class QuoteData {

    private final double m_bid;
    private final double m_ask;
    private final double m_last;
    private final double m_mark;
    private final int m_bidSize;
    private final int m_askSize;
    private final int m_tradeSize;
    private final int m_volume;
    private final int m_tradeVolume;

    /**
     * The arguments pair each price with its size (bid, bidSize, ask, askSize, last, tradeSize),
     * then mark, volume and tradeVolume. This order differs from the field order, so callers must
     * follow the parameter list.
     */
    public QuoteData(double bid, int bidSize, double ask, int askSize, double last, int tradeSize,
            double mark, int volume, int tradeVolume) {
        m_bid = bid;
        m_bidSize = bidSize;
        m_ask = ask;
        m_askSize = askSize;
        m_last = last;
        m_tradeSize = tradeSize;
        m_mark = mark;
        m_volume = volume;
        m_tradeVolume = tradeVolume;
    }

    public double bid() { return m_bid; }
    public double ask() { return m_ask; }
    public double last() { return m_last; }
    public double mark() { return m_mark; }
    public int bidSize() { return m_bidSize; }
    public int askSize() { return m_askSize; }
    public int tradeSize() { return m_tradeSize; }
    public int volume() { return m_volume; }

    /** The volume traded at the last price. */
    public int tradeVolume() { return m_tradeVolume; }

    /** The middle of bid and ask, Double.MAX_VALUE while either is missing. */
    public double getMidPrice() {
        // Example: a bid of 10.00 and an ask of 10.50 give 10.25. If either is Double.MAX_VALUE,
        // that sentinel is returned instead of being averaged in.
        return m_bid != Double.MAX_VALUE && m_ask != Double.MAX_VALUE ? (m_bid + m_ask) / 2 : Double.MAX_VALUE;
    }
}
