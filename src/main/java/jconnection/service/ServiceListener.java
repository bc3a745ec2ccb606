/*
 * Receives each parsed message of a farm connection as a ServiceEvent, and one notice when the
 * connection closes.
 */
package jconnection.service;

import obtator.jconnection.ConnectionConfig;

/**
 * Told of the messages a farm connection receives and of its close.
 */
public interface ServiceListener {

    void onMessage(ServiceEvent message);

    /** The connection to the farm closed; config is the address it was connected to. */
    void onClosed(String farm, ServiceType serviceType, FarmKey session, ConnectionConfig config);
}
