/*
 * Every method has an empty body and ignores its arguments, so queries, cancels and removals sent
 * here reach no server and no handler is ever called back.
 */
package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * A dispatcher that sends nothing (QueryDispatcher.NO_OP_DISPATCHER).
 */
final class NoOpQueryDispatcher implements QueryDispatcher {

    @Override
    public void dispatchQuery(QueryHandler query, Query HMDSQuery) {
    }

    @Override
    public void dispatchCancel(CancelQuery qc) {
    }

    @Override
    public void dispatchRemove(QueryHandler query) {
    }

    @Override
    public void send(Query query) {
    }
}
