/*
 * ServiceListener that ServiceConnector wraps around a caller's listener. Messages pass straight
 * through. A close is passed on only while the owning connector is connected, after it is marked
 * disconnected and its connection cleared.
 */
package jconnection.service;

import obtator.jconnection.ConnectionConfig;

class DelegatingListener implements ServiceListener {
    final ServiceListener delegate;
    final ServiceConnector owner;

    DelegatingListener(ServiceConnector owner, ServiceListener listener) {
        this.owner = owner;
        this.delegate = listener;
    }

    @Override
    public void onMessage(ServiceEvent message) {
        this.delegate.onMessage(message);
    }

    @Override
    public void onClosed(String farm, ServiceType serviceType, FarmKey session, ConnectionConfig config) {
        // A second close, or one arriving after disconnect has already cleared the flag, stops
        // here.
        if (ServiceConnector.isConnected(this.owner)) {
            ServiceConnector.setConnected(this.owner, false);
            ServiceConnector.setConnection(this.owner, null);
            this.delegate.onClosed(farm, serviceType, session, config);
        }
    }
}
