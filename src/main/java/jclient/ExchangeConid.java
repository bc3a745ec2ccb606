package jclient;

/**
 * A contract on one exchange: its conid and the exchange (one leg of a depth per exchange). Equal
 * when both are equal, so it can key a cache.
 */
public final class ExchangeConid {

    private final int m_conid;
    private final String m_exchange;

    public ExchangeConid(int conid, String exchange) {
        m_conid = conid;
        m_exchange = exchange == null ? "" : exchange;
    }

    public int getConid() {
        return m_conid;
    }

    public String getExchange() {
        return m_exchange;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExchangeConid)) {
            return false;
        }
        ExchangeConid other = (ExchangeConid) o;
        return m_conid == other.m_conid && m_exchange.equals(other.m_exchange);
    }

    @Override
    public int hashCode() {
        return m_conid * 31 + m_exchange.hashCode();
    }

    @Override
    public String toString() {
        return m_conid + "@" + m_exchange;
    }
}
