/*
 * Pairs a fixed query text with a mutable state that starts at QUERY_NOT_SENT. The state field is
 * package-visible and not guarded here, so its readers and writers must hold this object's
 * monitor. getClient is a static shortcut to the ClientApp instance and is tied to no cache.
 */
package trader.workspace.predefined;

import jclient.ClientApp;

/**
 * Holds one long-lasting query to the server and where it stands (PendingQuery, its wrapper, sets
 * the state under this object's lock: done on an answer, not sent again after a failure). What
 * sends the query and keeps the wrapper no file says; the cache starts with the query not sent.
 */
class PostProcessorCache {

    /** Where the query stands. */
    enum State {
        QUERY_NOT_SENT,
        QUERY_DONE
    }

    private final String query;

    /** Set by PendingQuery under the lock of this object. */
    State state = State.QUERY_NOT_SENT;

    PostProcessorCache(String query) {
        this.query = query;
    }

    /** The text of the query. */
    String getQuery() {
        return this.query;
    }

    /** The session the query goes through (its connection and retry queue). */
    static ClientApp getClient() {
        return ClientApp.getInstance();
    }
}
