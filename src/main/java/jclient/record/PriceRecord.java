package jclient.record;

/**
 * The prices of a contract's record: bid and ask with their sizes, last and close. A value not
 * known yet is NO_PRICE / NO_SIZE.
 */
public class PriceRecord {

    public static final double NO_PRICE = Double.MAX_VALUE;
    public static final int NO_SIZE = Integer.MAX_VALUE;

    private volatile double m_bid = NO_PRICE;
    private volatile double m_ask = NO_PRICE;
    private volatile int m_bidSize = NO_SIZE;
    private volatile int m_askSize = NO_SIZE;
    private volatile double m_last = NO_PRICE;
    private volatile double m_close = NO_PRICE;

    public double getBid() { return m_bid; }
    public void setBid(double bid) { m_bid = bid; }
    public double getAsk() { return m_ask; }
    public void setAsk(double ask) { m_ask = ask; }
    public int getBidSize() { return m_bidSize; }
    public void setBidSize(int size) { m_bidSize = size; }
    public int getAskSize() { return m_askSize; }
    public void setAskSize(int size) { m_askSize = size; }
    public double getLastPrice() { return m_last; }
    public void setLastPrice(double last) { m_last = last; }
    public double getClosePrice() { return m_close; }
    public void setClosePrice(double close) { m_close = close; }

    public boolean hasClosePrice() {
        return m_close != NO_PRICE && !Double.isNaN(m_close);
    }
}
