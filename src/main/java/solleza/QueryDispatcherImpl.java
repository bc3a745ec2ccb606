/*
 * Dispatcher that routes queries and cancels through the ClientApp singleton and keeps its query
 * registry in step.
 */
package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

import jclient.ClientApp;

final class QueryDispatcherImpl implements QueryDispatcher {

    @Override
    public void dispatchQuery(QueryHandler query, Query HMDSQuery) {
        // Registration comes before sending, so the handler is in the registry by the time the
        // query goes out.
        ClientApp.getInstance().getQueryRegistry().register(query.getQueryId(), query);
        ClientApp.getInstance().sendQuery(HMDSQuery, query);
    }

    @Override
    public void dispatchCancel(CancelQuery qc) {
        ClientApp.getInstance().sendCancel(qc, null);
    }

    @Override
    public void send(Query query) {
        // Queries the dispatcher made itself go out with no handler and no registration.
        ClientApp.getInstance().sendQuery(query, null);
    }

    @Override
    public void dispatchRemove(QueryHandler query) {
        ClientApp.getInstance().getQueryRegistry().unregister(query.getQueryId());
    }
}
