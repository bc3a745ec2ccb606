/*
 * Describes one instrument type's extra filters, as they are read from the server's layout data.
 */
package scanner.layout;

import jxmlable.DontObfuscate;

import scanner.filter.FilterList;

/**
 * The filters the server offers for one instrument type besides the general ones.
 */
public class ScannerLayout implements DontObfuscate {
    private String m_instrumentType;
    /**
     * The filters offered for m_instrumentType on top of the general ones.
     */
    private FilterList m_filters;

    public String getInstrumentType() {
        return m_instrumentType;
    }

    public FilterList getFilters() {
        return m_filters;
    }
}
