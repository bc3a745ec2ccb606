/*
 * Sends keyed contract queries to the server through the contract cache and routes each answer
 * back to its query. Pending queries are kept in a map by key, so a newer submit of the same key
 * replaces the older one and the older one's answer is ignored.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import elrelin.IContractQuery;

/**
 * The session's contract queries (the FX trader's contract list, ...): each is known by its key
 * and asks the server for the contracts listed under it; one query a key waits at a time.
 */
public class ContractQueryManager {
    private final ContractCache m_cache;
    private final Map<String, IContractQuery> m_pending = new ConcurrentHashMap<String, IContractQuery>();

    public ContractQueryManager(ContractCache cache) {
        m_cache = cache;
    }

    /**
     * Sends the query (a lookup of its key on the order session); it gets the definitions the
     * server answers with, or onError when there are none. A query of the same key still waiting
     * is dropped: only the newest one is answered.
     */
    public void submit(IContractQuery query) {
        String key = query.getKey();
        // The query is registered before sending, so the callback can tell whether this query is
        // still the newest for its key.
        m_pending.put(key, query);
        jfix.LookupRequest request = new jfix.LookupRequest();
        // guess: the server knows its contract lists by the key, as it knows contracts by symbol
        request.setSymbol(key);
        m_cache.send(request, choices -> {
            // remove(key, query) succeeds only for this same query object. A superseded query's
            // answer is therefore dropped, and the entry is cleared exactly once.
            if (!m_pending.remove(key, query)) {
                return;
            }
            if (choices.isEmpty()) {
                query.onError("No contracts for " + key);
            } else {
                query.process(new elrelin.SecDefResponse(choices));
            }
        });
    }
}
