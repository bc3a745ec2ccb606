/*
 * A plain bean for one saved ticker row, read and written through Xmlable. Symbol and exchange
 * start as empty strings, the other strings as null, the numbers as 0 and the flag as false.
 */
package jclient;

import jfix.ConidExchangePair;

import jxmlable.Xmlable;

/**
 * One saved row of a ticker page (belvalio.MainContent keeps them to reopen the page): the row's
 * kind, its contract (id and exchange) or the text it shows (symbol, code, custom spread), the
 * account of an account row, the row's comment and whether it is collapsed.
 *
 * The symbol "." marks a blank row; the exchange "ANYEXCH" stands for any exchange.
 */
public class TickerEntry implements Xmlable {

    /**
     * Starts as an empty string rather than null, so toString and getConidExchange see a non-null
     * value until a setter passes null.
     */
    private String m_symbol = "";
    private String m_exchange = "";
    /**
     * A plain int code whose values are defined by the code that reads and writes the entry.
     */
    private int m_type;
    private int m_ec;
    private String m_code;
    private String m_spread;
    private String m_account;
    private String m_comment;
    private boolean m_collapsed;

    public String getSymbol() { return m_symbol; }
    public void setSymbol(String symbol) { m_symbol = symbol; }

    public String getExchange() { return m_exchange; }
    public void setExchange(String exchange) { m_exchange = exchange; }

    /** The kind of row (a contract row, a code row, a note row, a custom spread row, ...). */
    public int getType() { return m_type; }
    public void setType(int type) { m_type = type; }

    /** The id of the row's contract; 0 when none was entered, -1 for a row without contract. */
    public int getEc() { return m_ec; }
    public void setEc(int ec) { m_ec = ec; }

    /** The text of a code or note row. */
    public String getCode() { return m_code; }
    public void setCode(String code) { m_code = code; }

    /** The formula of a custom spread row. */
    public String getSpread() { return m_spread; }
    public void setSpread(String spread) { m_spread = spread; }

    /** The account of an account row; null for other rows. */
    public String getAccount() { return m_account; }
    public void setAccount(String account) { m_account = account; }

    /**
     * False for both null and empty, so a comment of "" counts as no comment.
     */
    public boolean hasComment() { return m_comment != null && !m_comment.isEmpty(); }
    public String getComment() { return m_comment; }
    public void setComment(String comment) { m_comment = comment; }

    public boolean isCollapsed() { return m_collapsed; }
    public void setCollapsed(boolean collapsed) { m_collapsed = collapsed; }

    /** The row's contract id with its exchange. */
    public ConidExchangePair getConidExchange() {
        // Builds a new pair on each call from the current id and exchange; an untouched entry
        // gives id 0 with an empty exchange.
        return new ConidExchangePair(m_ec, m_exchange);
    }

    @Override
    public String toString() {
        // The format is type:symbol@exchange(id): type 1, symbol ABC, exchange ANYEXCH and id 42
        // give 1:ABC@ANYEXCH(42).
        return m_type + ":" + m_symbol + "@" + m_exchange + "(" + m_ec + ")";
    }
}
