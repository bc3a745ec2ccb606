/*
 * Describes where a series' data comes from by a name and two capability flags, all set when the
 * type is made. There is no equals, so instances compare by identity.
 */
package solleza.settings;

/**
 * Where the data of a series comes from, and what that allows: live updates from market data,
 * filling of the bars missed while disconnected.
 */
public final class SourceType {
    private final String m_name;
    private final boolean m_marketDataBased;
    private final boolean m_gapFill;

    /**
     * The flags cannot change later, so code that checks isMarketDataBased or supportsGapFill gets
     * the same answer for the life of the instance.
     */
    public SourceType(String name, boolean marketDataBased, boolean gapFill) {
        m_name = name;
        m_marketDataBased = marketDataBased;
        m_gapFill = gapFill;
    }

    /** @return true when the series is updated from market data */
    public boolean isMarketDataBased() {
        return m_marketDataBased;
    }

    /** @return true when bars missed while disconnected are asked for again */
    public boolean supportsGapFill() {
        return m_gapFill;
    }

    /** @return the prefix followed by the type's name, as request descriptions show it */
    public String format(String prefix) {
        // No separator is added: the prefix "source: " and the name HIST give "source: HIST".
        return prefix + m_name;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
