/*
 * One server-sent choice: the key goes into the scan, while the name and description are for
 * display.
 */
package scanner.filter;

import jxmlable.DontObfuscate;

/**
 * One choice of a ComboField: the key sent in the scan (e.g. "inc:STK"), its name and tooltip text.
 */
public class ComboValue implements DontObfuscate {
    private String m_key;
    private String m_name;
    private String m_description;

    public String getKey() {
        return m_key;
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }
}
