package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Thread safe collection of queries.
 */
public class QueryStore extends AbstractSet<Query> {

    /**
     * Queries are keyed by Query.getKey(), so set membership, adding and removal all go by key and
     * not by Query.equals.
     */
    private final ConcurrentMap<String, Query> queries = new ConcurrentHashMap<>();

    @Override
    public int size() {
        return queries.size();
    }

    @Override
    public boolean isEmpty() {
        return queries.isEmpty();
    }

    @Override
    public void clear() {
        queries.clear();
    }

    @Override
    public String toString() {
        return queries.values().toString();
    }

    /**
     * @param query query to add
     * @return true if added, false otherwise
     */
    @Override
    public boolean add(Query query) {
        // If a query with the same key is already stored, the stored one is kept, this one is
        // ignored and false is returned.
        return queries.putIfAbsent(query.getKey(), query) == null;
    }

    public boolean contains(Object queryOrKey) {
        // Accepts a Query, or any object whose toString() is a query key; null always gives false.
        return queryOrKey != null && queries.containsKey(queryOrKey instanceof Query ? ((Query) queryOrKey).getKey() : queryOrKey.toString());
    }

    @Override
    public Iterator<Query> iterator() {
        return queries.values().iterator();
    }

    /**
     * Removes the query stored under the key of the given query, or under the
     * given object's string form if it is not a query.
     *
     * @param queryOrKey Query or query key corresponding to query which has to be removed
     * @return true if query was removed, false otherwise
     */
    public boolean remove(Object queryOrKey) {
        return queryOrKey != null && queries.remove(queryOrKey instanceof Query ? ((Query) queryOrKey).getKey() : queryOrKey.toString()) != null;
    }

    public List<CancelQuery> removeQueries(Collection<Query> toRemove) {
        final List<CancelQuery> out = new ArrayList<>();
        for (Query q : toRemove) {
            // Only queries actually removed here produce a cancel, so keys that are absent or
            // already removed by another thread are skipped.
            final Query q1 = queries.remove(q.getKey());
            if (q1 != null) {
                out.add(q1.toCancelQuery());
            }
        }
        return out;
    }

    public List<CancelQuery> createCancelQueries() {
        final List<CancelQuery> out = new ArrayList<>();
        // Iteration over ConcurrentHashMap values is weakly consistent and may miss queries added
        // or removed during the loop.
        for (Query query : queries.values()) {
            out.add(query.toCancelQuery());
        }
        return out;
    }

    public Query removeByKey(String queryKey) {
        return queries.remove(queryKey);
    }

    public Query getQuery(String queryKey) {
        final Query qo = queries.get(queryKey);
        // Callers get a new Query built from the stored one rather than the stored instance
        // itself; null if the key is unknown.
        final Query qcopy = qo != null ? new Query(qo) : null;
        return qcopy;
    }
}
