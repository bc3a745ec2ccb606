/*
 * Runs on the processor and passes a query with its handler straight to the default dispatcher.
 * Because it runs in the processor's order, it keeps its place among the cached queries.
 */
package solleza.cache;

import solleza.QueryDispatcher;
import solleza.QueryHandler;
import solleza.xml.Query;

/**
 * Sends a query past the cache, in processor order with the cached ones.
 */
class DispatchRequestTask implements Runnable {
    final QueryCache cache;
    final Query query;
    final QueryHandler handler;

    DispatchRequestTask(QueryCache cache, Query query, QueryHandler handler) {
        this.cache = cache;
        this.query = query;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Only the dispatcher is called here. The cache is neither read nor changed, so the answer
        // goes to the handler without being stored.
        QueryDispatcher.DEFAULT.dispatchQuery(handler, query);
    }
}
