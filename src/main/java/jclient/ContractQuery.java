/*
 * A mutable set of lookup fields that callers fill through setters and hand to the contract
 * service. ContractService.request copies only symbol, type, exchange and currency into its server
 * lookup.
 */
package jclient;

import jfix.SecType;

/**
 * A contract lookup by description, as the contract service sends it: symbol, security type,
 * exchange and currency, and for derivatives the expiry (or sub-period), strike and right
 * (a FIX put/call code); expired contracts are included when asked for.
 */
public class ContractQuery {

    private String m_symbol;
    /**
     * The type starts as NONE rather than null, so toString and readers see a value before
     * setSecType is called.
     */
    private SecType m_secType = SecType.NONE;
    private String m_exchange;
    private String m_currency;
    private String m_expiry;
    private String m_subPeriod;
    /**
     * Strike and right stay 0 and the zero char until they are set.
     */
    private float m_strike;
    private char m_right;
    private boolean m_includeExpired;
    private int m_reportType;

    public String getSymbol() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }

    public SecType getSecType() { return m_secType; }
    public void setSecType(SecType secType) { m_secType = secType; }

    public String getExchange() { return m_exchange; }
    public void setExchange(String exchange) { m_exchange = exchange; }

    public String getCurrency() { return m_currency; }
    public void setCurrency(String currency) { m_currency = currency; }

    public String getExpiry() { return m_expiry; }
    public void setExpiry(String expiry) { m_expiry = expiry; }

    public String getSubPeriod() { return m_subPeriod; }
    public void setSubPeriod(String subPeriod) { m_subPeriod = subPeriod; }

    public float getStrike() { return m_strike; }
    public void setStrike(float strike) { m_strike = strike; }

    public char getRight() { return m_right; }
    public void setRight(char right) { m_right = right; }

    public boolean isIncludeExpired() { return m_includeExpired; }
    public void setIncludeExpired(boolean includeExpired) { m_includeExpired = includeExpired; }

    /** The kind of report the lookup asks for. */
    public int getReportType() { return m_reportType; }
    public void setReportType(int reportType) { m_reportType = reportType; }

    @Override
    public String toString() {
        // Fields are joined with single spaces, and a null symbol or exchange prints as "null".
        // The expiry is left out until it is set.
        return m_symbol + " " + m_secType + " " + m_exchange + (m_expiry != null ? " " + m_expiry : "");
    }
}
