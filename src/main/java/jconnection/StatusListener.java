/*
 * Callback for farm connection changes, giving the overall service status together with the type
 * and the new state of the service that changed.
 */
package jconnection;

import jconnection.service.ServiceConnection;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

/**
 * Told the overall status of the data services whenever a service connection changes.
 */
public interface StatusListener {

    void onStatus(AllServiceStatus status, ServiceType serviceType, ServiceConnection.ServiceConnectionState state);
}
