/*
 * Holds the latest bid and ask of one contract with their sizes and exchanges, plus a value that
 * follows whichever side was set last. The two-argument setters forward to the three-argument ones
 * with the exchange already stored, so an exchange stays until a caller names a new one.
 */
package jclient.record;

/**
 * The top-of-book tick of a contract: bid and ask with their sizes and the exchanges that show
 * them, and the value of the latest tick.
 */
public class TickRecord {

    /**
     * Prices start at PriceRecord.NO_PRICE and sizes at 0; exchanges stay null until a
     * three-argument setter supplies one.
     */
    private volatile double m_bid = PriceRecord.NO_PRICE;
    private volatile int m_bidSize;
    private volatile String m_bidExchange;
    private volatile double m_ask = PriceRecord.NO_PRICE;
    private volatile int m_askSize;
    private volatile String m_askExchange;
    private volatile double m_value = PriceRecord.NO_PRICE;

    public double bid() { return m_bid; }
    public int bidSize() { return m_bidSize; }
    public String bidExchange() { return m_bidExchange; }
    public double ask() { return m_ask; }
    public int askSize() { return m_askSize; }
    public String askExchange() { return m_askExchange; }

    public void setBid(double price, int size) {
        setBid(price, size, m_bidExchange);
    }

    public void setBid(double price, int size, String exchange) {
        m_bid = price;
        m_bidSize = size;
        m_bidExchange = exchange;
        // Setting either side overwrites the value, so setBid(1.5, …) followed by setAsk(1.6, …)
        // makes getValue give 1.6.
        m_value = price;
    }

    public void setAsk(double price, int size) {
        setAsk(price, size, m_askExchange);
    }

    public void setAsk(double price, int size, String exchange) {
        m_ask = price;
        m_askSize = size;
        m_askExchange = exchange;
        m_value = price;
    }

    /** The price of the latest tick. */
    public double getValue() {
        return m_value;
    }

    @Override
    public String toString() {
        return "TickRecord[" + m_bidSize + "@" + m_bid + " " + m_askSize + "@" + m_ask + "]";
    }
}
