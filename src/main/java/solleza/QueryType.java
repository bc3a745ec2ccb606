package solleza;

/**
 * Kinds of historical data query.
 */
public enum QueryType {
    /** The data a chart opens with. */
    HISTORY,
    /** More data for a zoomed-in range. */
    ZOOM,
    /** The bars missed while the connection was down. */
    GAP_FILL
}
