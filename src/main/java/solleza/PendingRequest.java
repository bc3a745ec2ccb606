/*
 * Plain holder of three final fields, set once by the constructor, that keep a chart's context,
 * query and handler together until the query is sent.
 */
package solleza;

import solleza.xml.Query;

/**
 * A chart's query waiting for its contract: when the contract is known, ProcessRunnable sends it
 * (HmdsProcessor.process).
 */
final class PendingRequest {
    final ChartContext context;
    final Query query;
    final QueryHandler handler;

    PendingRequest(ChartContext context, Query query, QueryHandler handler) {
        this.context = context;
        this.query = query;
        this.handler = handler;
    }
}
