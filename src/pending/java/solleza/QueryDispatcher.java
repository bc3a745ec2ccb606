package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

public interface QueryDispatcher {

    /**
     * The default dispatcher routes everything through the ClientApp singleton.
     */
    static final QueryDispatcher DEFAULT = new QueryDispatcherImpl();

    void dispatchQuery(QueryHandler query, Query HMDSQuery);

    void dispatchCancel(CancelQuery qc);

    void dispatchRemove(QueryHandler query);

}
