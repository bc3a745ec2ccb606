/*
 * Identifies a cached history value by contract, hours flag, data type and flags, with equality
 * and hashing over all of them. The public constructor copies the symbol, exchange and conid out
 * of the contract, so the key does not hold the contract itself. withRegularHours makes the
 * matching key for the other hours setting, so both can be looked up in Store.
 */
package solleza.store;

import java.util.Objects;

import jclient.Contract2;

import solleza.settings.HistDataType;
import solleza.settings.TimeFlags;

/**
 * What a stored value of a contract's history was asked with: the contract (by symbol and
 * exchange), regular hours only or not, the kind of data and what was shown.
 */
public final class StoreKey {
    private final String m_symbol;
    private final String m_exchange;
    private final int m_conid;
    private final boolean m_regularHours;
    private final HistDataType m_dataType;
    private final TimeFlags m_flags;

    public StoreKey(Contract2 contract, boolean regularHours, HistDataType dataType, TimeFlags flags) {
        // A null contract fails here with NullPointerException.
        this(contract.getSymbol(), contract.getExchange(), contract.getConid(), regularHours, dataType, flags);
    }

    private StoreKey(String symbol, String exchange, int conid, boolean regularHours, HistDataType dataType,
            TimeFlags flags) {
        m_symbol = symbol;
        m_exchange = exchange;
        m_conid = conid;
        m_regularHours = regularHours;
        m_dataType = dataType;
        m_flags = flags;
    }

    public String getSymbol() {
        return m_symbol;
    }

    public String getExchange() {
        return m_exchange;
    }

    public boolean isRegularHours() {
        return m_regularHours;
    }

    /** @return the same key for regular hours only, or for all hours */
    public StoreKey withRegularHours(boolean regularHours) {
        return new StoreKey(m_symbol, m_exchange, m_conid, regularHours, m_dataType, m_flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StoreKey)) {
            return false;
        }
        StoreKey other = (StoreKey) obj;
        // The conid is compared too, so two contracts with the same symbol and exchange but
        // different ids give different keys.
        return m_conid == other.m_conid && m_regularHours == other.m_regularHours
                && Objects.equals(m_symbol, other.m_symbol) && Objects.equals(m_exchange, other.m_exchange)
                && Objects.equals(m_dataType, other.m_dataType) && Objects.equals(m_flags, other.m_flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_symbol, m_exchange, m_conid, m_regularHours, m_dataType, m_flags);
    }

    @Override
    public String toString() {
        // The conid is left out of the text, so two different keys can print alike.
        return m_symbol + "@" + m_exchange + (m_regularHours ? " rth" : "") + " " + m_dataType + " " + m_flags;
    }
}
