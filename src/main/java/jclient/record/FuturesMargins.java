/*
 * An immutable holder for four margin strings set once in the constructor. Any of them may be
 * null, and isAvailable reports whether at least one is not.
 */
package jclient.record;

/**
 * The margins of a futures contract as the server gives them (text with the currency): intraday
 * and overnight, initial and maintenance. Not available until the server has sent them.
 */
public class FuturesMargins {

    private final String m_intradayInitial;
    private final String m_intradayMaintenance;
    private final String m_overnightInitial;
    private final String m_overnightMaintenance;

    /**
     * The arguments are kept as given, nulls included; no parsing or currency check happens here.
     */
    public FuturesMargins(String intradayInitial, String intradayMaintenance, String overnightInitial, String overnightMaintenance) {
        m_intradayInitial = intradayInitial;
        m_intradayMaintenance = intradayMaintenance;
        m_overnightInitial = overnightInitial;
        m_overnightMaintenance = overnightMaintenance;
    }

    public String intradayInitial() { return m_intradayInitial; }
    public String intradayMaintenance() { return m_intradayMaintenance; }
    public String overnightInitial() { return m_overnightInitial; }
    public String overnightMaintenance() { return m_overnightMaintenance; }

    /** The server sent at least one of the margins. */
    public boolean isAvailable() {
        // Example: with only overnightInitial given the result is true; with all four null it is
        // false.
        return m_intradayInitial != null || m_intradayMaintenance != null || m_overnightInitial != null || m_overnightMaintenance != null;
    }
}
