/*
 * Identifies a contract by conid and exchange, with value equality so keys work in hash maps and
 * sets.
 */
package ia;

/**
 * The key of a contract of the analysis: its conid and, where it matters, the exchange.
 */
public class ContractKey {

    private final int m_conid;
    private final String m_exchange;

    public ContractKey(int conid, String exchange) {
        m_conid = conid;
        // A null exchange becomes empty, so equals and hashCode never meet null, and a null
        // exchange and an empty one give equal keys.
        m_exchange = exchange == null ? "" : exchange;
    }

    public int getConid() {
        return m_conid;
    }

    /** The id of the contract: its conid. */
    public int getId() {
        return m_conid;
    }

    public int id() {
        return m_conid;
    }

    public String getExchange() {
        return m_exchange;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContractKey)) {
            return false;
        }
        ContractKey other = (ContractKey) o;
        return m_conid == other.m_conid && m_exchange.equals(other.m_exchange);
    }

    @Override
    public int hashCode() {
        return m_conid * 31 + m_exchange.hashCode();
    }

    @Override
    public String toString() {
        // Shows the conid alone when there is no exchange, e.g. 265598, and otherwise joins the
        // two, e.g. 265598@SMART.
        return m_exchange.isEmpty() ? String.valueOf(m_conid) : m_conid + "@" + m_exchange;
    }
}
