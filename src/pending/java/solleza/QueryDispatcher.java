package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

public interface QueryDispatcher {

    /**
     * The default dispatcher routes everything through the ClientApp singleton.
     */
    static final QueryDispatcher DEFAULT = new QueryDispatcherImpl();

    /** Sends nothing; for users that route their queries elsewhere. */
    static final QueryDispatcher NO_OP_DISPATCHER = new NoOpQueryDispatcher();

    void dispatchQuery(QueryHandler query, Query HMDSQuery);

    void dispatchCancel(CancelQuery qc);

    void dispatchRemove(QueryHandler query);

}
