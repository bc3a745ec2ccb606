/*
 * Holds two comma-separated strings, instrument types and scan codes. They are only read here;
 * nothing in the class sets them.
 */
package scanner;

import jxmlable.DontObfuscate;

/**
 * The scans the sidecar scanner runs first for some instrument types.
 */
public class DefaultSort implements DontObfuscate {
    /** Instrument types, comma separated. */
    private String m_instrumentTypes;
    /** Scan codes, comma separated. */
    private String m_scanCodes;

    public String getInstrumentTypes() {
        return m_instrumentTypes;
    }

    public String getScanCodes() {
        return m_scanCodes;
    }
}
