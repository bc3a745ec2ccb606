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
    private volatile double m_auctionPrice = NO_PRICE;
    private volatile int m_auctionVolume = NO_SIZE;
    private volatile boolean m_regulatoryFlagged;
    private volatile int m_regulatoryImbalance = NO_SIZE;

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

    // ---- the auction: its price and volume, and the imbalance a regulator reported

    /** The price of the auction; NO_PRICE while none is known. */
    public double getPrice() { return m_auctionPrice; }
    public void setPrice(double price) { m_auctionPrice = price; }

    /** The auction price as shown, or an empty text while none is known. */
    public String getPriceText() { return isValid(m_auctionPrice) ? String.valueOf(m_auctionPrice) : ""; }

    /** The volume of the auction; NO_SIZE while none is known. */
    public int getAuctionVolume() { return m_auctionVolume; }
    public void setAuctionVolume(int volume) { m_auctionVolume = volume; }

    /** True when the imbalance comes from a regulator's report. */
    public boolean isRegulatoryFlagged() { return m_regulatoryFlagged; }
    public void setRegulatoryFlagged(boolean flagged) { m_regulatoryFlagged = flagged; }

    /** The imbalance the regulator reported; NO_SIZE while none is known. */
    public int getRegulatoryImbalance() { return m_regulatoryImbalance; }
    public void setRegulatoryImbalance(int imbalance) { m_regulatoryImbalance = imbalance; }
}
