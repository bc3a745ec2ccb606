package solleza.cache;

import jconnection.service.ServiceEndpoint;

/**
 * Accepts the entries served from one server endpoint.
 */
class EndpointFilter implements CacheEntryFilter {
    final QueryCache cache;
    final ServiceEndpoint endpoint;

    EndpointFilter(QueryCache cache, ServiceEndpoint endpoint) {
        this.cache = cache;
        this.endpoint = endpoint;
    }

    @Override
    public boolean matches(CacheManager manager) {
        return endpoint.equals(CacheManager.endpointOf(manager));
    }
}
