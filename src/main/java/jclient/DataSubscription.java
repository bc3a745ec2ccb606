/*
 * Immutable pair of a market-data type and a book row count, set once in the constructor.
 */
package jclient;

/** A market-data subscription of a contract: the data type and how many book rows it brings. */
public class DataSubscription {
    private final jccp.MarketDataType m_type;
    /**
     * Not checked by the constructor: zero or negative counts are kept as given.
     */
    private final int m_numRows;

    public DataSubscription(jccp.MarketDataType type, int numRows) {
        m_type = type;
        m_numRows = numRows;
    }

    public jccp.MarketDataType getType() {
        return m_type;
    }

    /** The number of book rows (levels a side) the subscription brings. */
    public int getNumRows() {
        return m_numRows;
    }
}
