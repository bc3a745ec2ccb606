/*
 * Each worker has one routing: listenerFor makes a listener per endpoint that reports back to
 * endpointLost, which forwards the loss to whichever cache attached last.
 */
package solleza.cache;

import jconnection.service.ClientSocket;

import rallero.DisconnectListener;

/**
 * Makes the disconnect listener of a server endpoint: when the endpoint goes away, the cache
 * drops the entries served from it. The cache attaches itself when it starts.
 */
class CacheRouting {
    private volatile QueryCache m_cache;

    void attach(QueryCache cache) {
        m_cache = cache;
    }

    DisconnectListener listenerFor(ClientSocket endpoint) {
        return new EndpointDisconnectListener(this, endpoint);
    }

    /** Called when the endpoint disconnects. */
    void endpointLost(ClientSocket endpoint) {
        // Read once into a local, so the null test and the call see the same cache; before attach,
        // a disconnect is ignored.
        QueryCache cache = m_cache;
        if (cache != null) {
            cache.cancelFor(endpoint);
        }
    }
}
