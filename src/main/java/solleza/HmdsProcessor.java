/*
 * The last step before a historical query is sent. The chart is checked for closing and the
 * contract for emptiness right here, at dispatch time, so a query delayed while the contract was
 * looked up still obeys them.
 */
package solleza;

import jclient.Contract2;

import solleza.xml.Query;

/**
 * Sends a chart's query once its contract is known: the query is bound to the contract's conid
 * and dispatched, unless the chart was closed meanwhile or no contract was found.
 */
final class HmdsProcessor {

    private HmdsProcessor() {
    }

    static void process(ChartContext context, Query query, QueryHandler handler, Contract2 contract) {
        if (context.isClosed() || Contract2.isEmpty(contract)) {
            return;
        }
        // The conid is written as text, and the query object passed in is changed in place before
        // it goes to the default dispatcher.
        query.setConid(String.valueOf(contract.getConid()));
        QueryDispatcher.DEFAULT.dispatchQuery(handler, query);
    }
}
