/*
 * Names one filter by its code, stored as the component's key.
 */
package scanner.filter;

import jxmlable.DontObfuscate;

/**
 * One filter of a component list, by the filter's code.
 */
public class FilterComponent implements DontObfuscate {
    private String m_key;

    public String getKey() {
        return m_key;
    }
}
