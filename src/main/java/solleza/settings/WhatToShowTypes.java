/*
 * Lists the three kinds of data a graph can show; trades and quotes take their request names from
 * ChartSettings, and account values use a literal name.
 */
package solleza.settings;

/** The kinds of data a chart graph can show, by the names of the data requests. */
// guess: the dialog names only ACCOUNT; trades and quotes are the data requests the charts already send (ChartSettings.TRADES, QUOTES)
public enum WhatToShowTypes implements WhatToShow {
    /**
     * Only trades carry volume; reading ChartSettings here makes that class initialize before this
     * enum.
     */
    TRADES(ChartSettings.TRADES.getName(), true),
    QUOTES(ChartSettings.QUOTES.getName(), false),
    /** The values of the user's account (its P&L), not of a contract. */
    ACCOUNT("ACCOUNT", false);

    private final String m_name;
    private final boolean m_volume;

    WhatToShowTypes(String name, boolean volume) {
        m_name = name;
        m_volume = volume;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public boolean hasVolume() {
        return m_volume;
    }
}
