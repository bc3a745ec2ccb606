/*
 * Wraps a table row as a value row for one contract. Symbol, description, display name and market
 * data are read from the row's contract on each call. It also keeps a spare market data record
 * that callers fill with the previous top of book.
 */
package jclient;

/**
 * A quote row of a page: a row that shows the market data of its contract, labelled with the
 * contract's symbol (a value row, so a page export writes it and a restored page can relabel it).
 */
public class QuoteRow extends ValueRow {

    private final jclient.record.MarketDataRecord m_previous = new jclient.record.MarketDataRecord();

    public QuoteRow(jtable.row.TableRow row, Contract2 contract) {
        // The label comes from the argument before setContract runs: an empty contract gives an
        // empty label, and getSymbol is not called on it.
        super(row, Contract2.isEmpty(contract) ? "" : contract.getSymbol());
        setContract(contract);
    }

    public static boolean isEmpty(QuoteRow row) {
        return row == null || Contract2.isEmpty(row.getContract());
    }

    public static boolean isInvalid(QuoteRow row) {
        // Invalid means exactly empty: a null row, or one whose contract is empty.
        return isEmpty(row);
    }

    /** The row's copy of its top of book as it was before a change (kept by whoever changes it). */
    public jclient.record.MarketDataRecord previousMarketData() {
        return m_previous;
    }

    public String symbol() {
        return getContract().getSymbol();
    }

    public String description() {
        return getContract().getDescription();
    }

    public String displayName(boolean withExchange) {
        return getContract().toDisplayString(withExchange);
    }

    /** A row is active while its contract has market data. */
    public boolean isActive() {
        // The emptiness check comes first, so an empty row is inactive without its market data
        // being read.
        return !isEmpty(this) && getContract().getMarketData().isValid();
    }

    public MarketData marketData() {
        return getContract().getMarketData();
    }
}
