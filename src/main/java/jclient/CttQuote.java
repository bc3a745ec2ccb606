/*
 * Keeps the latest buy-side and sell-side exchange and size of a quote in volatile fields written
 * by setBuy and setSell, and formats the sizes for display. Until a side is set, its exchange is
 * null and its size is -1.
 */
package jclient;

/**
 * The customer-trade quote of a contract: the exchange and size on the buy side and on the sell
 * side, as the market data sets them (setBuy, setSell); -1 for a size not known.
 */
public class CttQuote {

    private volatile String m_buyExchange;
    private volatile String m_sellExchange;
    private volatile double m_buySize = -1;
    private volatile double m_sellSize = -1;

    public void setBuy(String exchange, double size) {
        m_buyExchange = exchange;
        m_buySize = size;
    }

    public void setSell(String exchange, double size) {
        m_sellExchange = exchange;
        m_sellSize = size;
    }

    public boolean hasExchanges() {
        // An exchange on either side is enough.
        return m_buyExchange != null || m_sellExchange != null;
    }

    public String getBuyExchange() {
        return m_buyExchange;
    }

    public String getSellExchange() {
        return m_sellExchange;
    }

    public double getBuySize() {
        return m_buySize;
    }

    public double getSellSize() {
        return m_sellSize;
    }

    public String getBuySizeText() {
        return sizeText(m_buySize);
    }

    public String getSellSizeText() {
        return sizeText(m_sellSize);
    }

    private static String sizeText(double size) {
        // Negative sizes show as empty text, and whole sizes show without a decimal point: for
        // example, 200.0 shows as "200" and 2.5 as "2.5".
        return size < 0 ? "" : size == Math.rint(size) ? String.valueOf((long) size) : String.valueOf(size);
    }
}
