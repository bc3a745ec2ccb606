/*
 * Listens to one server endpoint and reports its disconnect to the cache routing that owns it.
 * Only the disconnect callback is overridden; every other callback comes from
 * NoOpDisconnectListener.
 */
package solleza.cache;

import jconnection.service.ClientSocket;

import obtator.jconnection.DisconnectReason;

import rallero.NoOpDisconnectListener;

/**
 * Tells the cache routing that one server endpoint has disconnected.
 */
class EndpointDisconnectListener extends NoOpDisconnectListener {
    final CacheRouting owner;
    final ClientSocket endpoint;

    EndpointDisconnectListener(CacheRouting owner, ClientSocket endpoint) {
        this.owner = owner;
        this.endpoint = endpoint;
    }

    @Override
    public void onDisconnect(DisconnectReason reason) {
        // The reason is not looked at, so every kind of disconnect is reported to the routing in
        // the same way.
        owner.endpointLost(endpoint);
    }
}
