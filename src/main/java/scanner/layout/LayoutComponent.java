/*
 * One scanner layout line, holding its filter codes as one comma-separated text.
 */
package scanner.layout;

import jutils.ArString;

import jxmlable.DontObfuscate;

/**
 * A line of a scanner layout, with the codes of the filters it shows (comma separated).
 */
public class LayoutComponent implements DontObfuscate {
    private String m_filterKeys;

    public ArString getFilterKeys() {
        // Parses the stored text on each call, so every call returns a new ArString.
        return ArString.parse(m_filterKeys);
    }
}
