/*
 * Adds the head time to ResultSet; a caller can compare it against Long.MAX_VALUE to tell that no
 * time was read.
 */
package solleza.xml;

/**
 * Answer to a head timestamp request: the time of the earliest data the server holds.
 */
public class ResultSetHeadTimeStamp extends ResultSet {
    /** Long.MAX_VALUE while the server named no time. */
    private long m_headTime = Long.MAX_VALUE;

    public long getHeadTime() {
        return m_headTime;
    }
}
