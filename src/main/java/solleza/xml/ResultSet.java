/*
 * Extends QueryResponse with one chunk's events, bar step, ticker id and completion flags. The
 * fields are filled when the server message is read; only the completion text has a setter here.
 */
package solleza.xml;

/**
 * Data the historical data server sends for a query, one chunk at a time: the events, the bar
 * step they were made with, and whether this chunk completes the query.
 */
public class ResultSet extends QueryResponse {
    /**
     * Starts as an empty Events, so a chunk that carried no events still has a container to read.
     */
    private Events m_events = new Events();
    private String m_step;
    private int m_tickerId;
    /** "true" when this chunk completes the requested range. */
    private String m_complete;
    private boolean m_endOfQuery;

    public Events getEvents() {
        return m_events;
    }

    /** @return the step the bars were made with, or null when the server named none */
    public String getStep() {
        return m_step;
    }

    /** @return the id of the live update stream, 0 or below when there is none */
    public int getTickerId() {
        return m_tickerId;
    }

    public boolean isComplete() {
        // Boolean.parseBoolean is true only for "true" in any letter case, so a null or any other
        // text counts as incomplete.
        return Boolean.parseBoolean(m_complete);
    }

    public void setComplete(String complete) {
        m_complete = complete;
    }

    /** @return true for the last chunk of the query */
    public boolean isEndOfQuery() {
        return m_endOfQuery;
    }
}
