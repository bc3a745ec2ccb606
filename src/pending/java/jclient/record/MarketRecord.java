package jclient.record;

import jclient.Contract2;
import jclient.OrderDetails;

/**
 * The market data record of a contract as the columns and charts read it: the details of
 * OrderDetails, whether the data is delayed, and the auction imbalance.
 */
public class MarketRecord extends OrderDetails {

    private volatile boolean m_delayed;
    private volatile int m_imbalance = NO_SIZE;
    private volatile QuoteData m_previousQuote;

    public MarketRecord(Contract2 contract) {
        super(contract);
    }

    public static boolean isNull(MarketRecord record) {
        return OrderDetails.isEmpty(record);
    }

    public boolean isEmpty() {
        return isNull(this);
    }

    /** True once the record holds a price. */
    public boolean isValid() {
        return hasBid() || hasAsk() || hasLast();
    }

    public int getBidSize() { return getBidSide(); }
    public int getAskSize() { return getAskSide(); }

    public boolean isDelayed() { return m_delayed; }
    public void setDelayed(boolean delayed) { m_delayed = delayed; }

    /** Live bid and ask are both there. */
    public boolean hasBidAsk() { return !m_delayed && hasBid() && hasAsk(); }

    /** Delayed bid and ask are both there. */
    public boolean hasDelayedBidAsk() { return m_delayed && hasBid() && hasAsk(); }

    /** Trades have been seen on the primary exchange / elsewhere. */
    public boolean isPrimaryAvailable() { return getPrimaryCount() > 0; }
    public boolean isSecondaryAvailable() { return getSecondaryCount() > 0; }

    /** The quote as it was before the latest update, or null before the second update. */
    public QuoteData previousQuote() { return m_previousQuote; }

    /** Keeps the current quote as the previous one before the record changes. */
    public void keepPreviousQuote() {
        m_previousQuote = new QuoteData(getBid(), getBidSide(), getAsk(), getAskSide(), getLast(), getSize(),
                getMarkPrice(), getVolume(), getSize());
    }

    public int getImbalance() { return m_imbalance; }
    public void setImbalance(int imbalance) { m_imbalance = imbalance; }
}
