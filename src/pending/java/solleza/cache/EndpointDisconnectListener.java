package solleza.cache;

import jconnection.service.ServiceEndpoint;

import obtator.jconnection.DisconnectReason;

import rallero.NoOpDisconnectListener;

/**
 * Tells the cache routing that one server endpoint has disconnected.
 */
class EndpointDisconnectListener extends NoOpDisconnectListener {
    final CacheRouting owner;
    final ServiceEndpoint endpoint;

    EndpointDisconnectListener(CacheRouting owner, ServiceEndpoint endpoint) {
        this.owner = owner;
        this.endpoint = endpoint;
    }

    @Override
    public void onDisconnect(DisconnectReason reason) {
        owner.endpointLost(endpoint);
    }
}
