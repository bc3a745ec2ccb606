package solleza;

/**
 * Forward-only cursor over query handlers.
 */
public interface QueryCursor {

    /**
     * @return {@code true} if there are one or more queries still available
     * for processing.
     */
    boolean hasNext();

    /**
     * @return the next query object in the sequence.
     */
    QueryHandler next();
}
