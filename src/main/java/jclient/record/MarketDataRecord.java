/*
 * Holds one contract's top-of-book and securities-lending figures, each starting unknown and set
 * one at a time through its setters. Every field is volatile, so another thread sees each write at
 * once. Nothing ties the fields together, though: reading bid and then ask may mix values from two
 * updates.
 */
package jclient.record;

/**
 * A copy of the top of book of a contract as it was at one moment: bid, ask and last with their
 * sizes, and the securities-lending figures. A value not known is PriceRecord.NO_PRICE /
 * PriceRecord.NO_SIZE.
 */
public class MarketDataRecord {

    /**
     * The defaults come from PriceRecord, so the same NO_PRICE / NO_SIZE comparison tells an
     * unknown value here and there.
     */
    private volatile double m_bid = PriceRecord.NO_PRICE;
    private volatile double m_ask = PriceRecord.NO_PRICE;
    private volatile double m_last = PriceRecord.NO_PRICE;
    private volatile int m_bidSize = PriceRecord.NO_SIZE;
    private volatile int m_askSize = PriceRecord.NO_SIZE;
    private volatile int m_lastSize = PriceRecord.NO_SIZE;
    /**
     * Borrow and loan figures are each a fee with a size, and they stay unknown until set, like
     * the quote fields above.
     */
    private volatile double m_borrowFee = PriceRecord.NO_PRICE;
    private volatile int m_borrowSize = PriceRecord.NO_SIZE;
    private volatile double m_loanFee = PriceRecord.NO_PRICE;
    private volatile int m_loanSize = PriceRecord.NO_SIZE;

    public double getBid() { return m_bid; }
    public void setBid(double bid) { m_bid = bid; }
    public double getAsk() { return m_ask; }
    public void setAsk(double ask) { m_ask = ask; }
    public double getLast() { return m_last; }
    public void setLast(double last) { m_last = last; }
    public int getBidSize() { return m_bidSize; }
    public void setBidSize(int size) { m_bidSize = size; }
    public int getAskSize() { return m_askSize; }
    public void setAskSize(int size) { m_askSize = size; }
    public int getLastSize() { return m_lastSize; }
    public void setLastSize(int size) { m_lastSize = size; }
    public double getBorrowFee() { return m_borrowFee; }
    public void setBorrowFee(double fee) { m_borrowFee = fee; }
    public int getBorrowSize() { return m_borrowSize; }
    public void setBorrowSize(int size) { m_borrowSize = size; }
    public double getLoanFee() { return m_loanFee; }
    public void setLoanFee(double fee) { m_loanFee = fee; }
    public int getLoanSize() { return m_loanSize; }
    public void setLoanSize(int size) { m_loanSize = size; }
}
