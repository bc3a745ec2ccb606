/*
 * Extends ContractRequest with the three identifying strings of a combo, fixed at construction,
 * and stores the given contract id through setConId.
 */
package jclient;

/**
 * A request for a combo contract by its symbol, exchange and combo id (eccid); its contract id is
 * set once the combo is known (jalrorio/data/ComboOrderUtils).
 */
public class ComboContractRequest extends ContractRequest {

    private final String m_symbol;
    private final String m_exchange;
    private final String m_eccid;

    public ComboContractRequest(String symbol, String exchange, String eccid, int conId) {
        m_symbol = symbol;
        m_exchange = exchange;
        m_eccid = eccid;
        setConId(conId);
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getExchange() {
        return m_exchange;
    }

    public String getEccid() {
        return m_eccid;
    }

    @Override
    public String toString() {
        // Prints as symbol@exchange with the eccid, followed by the base request's own text;
        // ComboHandlers puts this into its error message.
        return m_symbol + "@" + m_exchange + " eccid=" + m_eccid + " " + super.toString();
    }
}
