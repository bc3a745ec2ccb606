/*
 * Holds a contract's price state, written field by field: bid and ask with sizes and exchanges,
 * last with its size, exchange and time, and close. Unknown values are the sentinels NO_PRICE and
 * NO_SIZE, which MarketDataRecord reuses; exchanges stay null and the time 0 until set. Every
 * field is volatile, so each write is seen at once by other threads, but nothing keeps a group of
 * fields consistent with each other.
 */
package jclient.record;

/**
 * The prices of a contract's record: bid and ask with their sizes and exchanges, last with its
 * size, exchange and time, and close. A value not known yet is NO_PRICE / NO_SIZE.
 */
public class PriceRecord {

    /**
     * MAX_VALUE sentinels, so compare with them before doing arithmetic. A price sum or average
     * would carry Double.MAX_VALUE into the result, and NO_SIZE + 1 overflows to
     * Integer.MIN_VALUE.
     */
    public static final double NO_PRICE = Double.MAX_VALUE;
    public static final int NO_SIZE = Integer.MAX_VALUE;

    private volatile double m_bid = NO_PRICE;
    private volatile double m_ask = NO_PRICE;
    private volatile int m_bidSize = NO_SIZE;
    private volatile int m_askSize = NO_SIZE;
    private volatile double m_last = NO_PRICE;
    private volatile double m_close = NO_PRICE;
    private volatile int m_lastSize = NO_SIZE;
    private volatile String m_bidExchange;
    private volatile String m_askExchange;
    private volatile String m_lastExchange;
    private volatile long m_lastTime;

    public double getBid() { return m_bid; }
    public void setBid(double bid) { m_bid = bid; }
    public double getAsk() { return m_ask; }
    public void setAsk(double ask) { m_ask = ask; }
    public int getBidSize() { return m_bidSize; }
    public void setBidSize(int size) { m_bidSize = size; }
    public int getAskSize() { return m_askSize; }
    public void setAskSize(int size) { m_askSize = size; }
    public double getLastPrice() { return m_last; }
    /**
     * setLastPrice and setLast write the same field; either one sets the last price.
     */
    public void setLastPrice(double last) { m_last = last; }
    public void setLast(double last) { m_last = last; }
    public int getLastSize() { return m_lastSize; }
    public void setLastSize(int size) { m_lastSize = size; }
    public double getClosePrice() { return m_close; }
    public void setClosePrice(double close) { m_close = close; }

    /** The exchanges that show the bid and the ask and that had the last trade; null when not known. */
    public String getBidExchange() { return m_bidExchange; }
    public void setBidExchange(String exchange) { m_bidExchange = exchange; }
    public String getAskExchange() { return m_askExchange; }
    public void setAskExchange(String exchange) { m_askExchange = exchange; }
    public String getLastExchange() { return m_lastExchange; }
    public void setLastExchange(String exchange) { m_lastExchange = exchange; }

    /** The time of the last trade (ms); 0 when not known. */
    public long getLastTime() { return m_lastTime; }
    public void setLastTime(long time) { m_lastTime = time; }

    public boolean hasClosePrice() {
        // A NaN close counts as unknown as well as NO_PRICE; no other field here has a NaN check.
        return m_close != NO_PRICE && !Double.isNaN(m_close);
    }
}
