/*
 * Cursor over a snapshot of query handlers taken at construction.
 */
package solleza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A cursor using a defensive copy.
 */
class CopyCursor implements QueryCursor {

    private final Iterator<QueryHandler> items;

    public CopyCursor(Collection<QueryHandler> collection) {
        // Because the handlers are copied into a new list, later changes to the given collection
        // neither alter this iteration nor break it.
        items = new ArrayList<>(collection).iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public QueryHandler next() {
        return items.next();
    }
}
