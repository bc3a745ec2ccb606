package solleza;

/**
 * An operation that accepts a single query handler and returns no result.
 */
interface QueryConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param query the input argument
     */
    void accept(QueryHandler query);
}
