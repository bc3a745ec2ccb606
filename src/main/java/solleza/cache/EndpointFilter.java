/*
 * A cache entry filter that selects the entries whose manager was served from one given endpoint.
 */
package solleza.cache;

import jconnection.service.ClientSocket;

/**
 * Accepts the entries served from one server endpoint.
 */
class EndpointFilter implements CacheEntryFilter {
    final QueryCache cache;
    final ClientSocket endpoint;

    EndpointFilter(QueryCache cache, ClientSocket endpoint) {
        this.cache = cache;
        this.endpoint = endpoint;
    }

    @Override
    public boolean matches(CacheManager manager) {
        // The filter's own endpoint receives the equals call. A manager with no endpoint therefore
        // gives false instead of failing.
        return endpoint.equals(CacheManager.endpointOf(manager));
    }
}
