/*
 * Holds one query cache object, null until a hosting server sets it. hasQueryCache reports whether
 * it is set, and getQueryCache casts it, unchecked, to the type the caller expects.
 */
package iserver;

/**
 * The server instance client code runs in, with the objects its sessions share. A hosting server
 * sets a query cache (a solleza.cache.QueryCache) that all its sessions use; without one each
 * client keeps its own. The cache is kept as given and returned as the type the caller asks for,
 * so this package needs no historical-data classes.
 */
public class ServerInstance {

    private volatile Object m_queryCache;

    public boolean hasQueryCache() {
        return m_queryCache != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getQueryCache() {
        // Returns null while no cache is set.
        return (T) m_queryCache;
    }

    /** Set by a hosting server with the cache its sessions share. */
    public void setQueryCache(Object queryCache) {
        m_queryCache = queryCache;
    }
}
