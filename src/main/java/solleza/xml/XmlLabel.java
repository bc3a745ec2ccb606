/*
 * Maps each time unit, from the shortest to the longest, to the lowercase name written in queries;
 * for example, MINUTE gives "minute".
 */
package solleza.xml;

/**
 * Names of the time units as they are written in historical data queries.
 */
public enum XmlLabel {
    SECOND("second"),
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    QUARTER("quarter"),
    YEAR("year");

    private final String m_label;

    XmlLabel(String label) {
        m_label = label;
    }

    public String getLabel() {
        return m_label;
    }
}
