/*
 * Service connection to one named data farm. It counts as ready only while a session is active and
 * the client is logged in with a logged-on connection. Creating its dispatcher stores the service
 * manager's auth manager, through which later auth requests are forwarded. Failures during
 * dispatch are counted, reset() clears that count, and an error is logged once the attempt count
 * reaches two.
 */
package jconnection.service;

import teltelio.AuthRequest;
import teltelio.LogonFlags;

import jclient.ClientApp;

import rallero.ServiceManager;

import jutils.ArrayUtils;

import obtator.jconnection.SocketReaderThread;

public class FarmConnection extends BaseServiceConnection {
    private static final int MAX_ATTEMPTS = 2;
    private LogonFlags authManager;
    private int failureCount = 0;
    private final ServiceListener listener;

    public ServiceListener getListener() {
        return this.listener;
    }

    public FarmConnection(ServiceType serviceType, String farmName, RouteSource chain, ServiceListener listener) {
        super(serviceType, new FarmKey(farmName), chain);
        this.listener = listener;
    }

    @Override
    protected boolean checkReady() {
        if (!isSessionAvailable() || !getClient().isLoggedIn() || getClient().getConnection() == null || !getClient().getConnection().isLoggedOn()) {
            return false;
        }
        return true;
    }

    protected boolean isSessionAvailable() {
        return ClientApp.isSessionActive();
    }

    @Override
    public SocketReaderThread createDispatcher(ServiceManager manager) {
        // Stored so forwardAuth can reach it. Until the first dispatcher is created, forwardAuth
        // only logs.
        this.authManager = manager.getAuthManager();
        return new ServiceDispatcher(getServiceType().getName() + "Dispatcher", this.authManager, manager);
    }

    @Override
    public synchronized void forwardAuth(AuthRequest auth) {
        if (this.authManager != null) {
            this.authManager.forward(auth);
        } else {
            ArrayUtils.log("Cannot forward compatible simple auth, auth mgr is null");
        }
    }

    @Override
    protected void onFailure(Exception e, ServiceConnection.FailureConnectionState state) {
        super.onFailure(e, state);
        // Only failures in the dispatch state add to failureCount. The attempt count checked below
        // comes from the base class.
        if (state == ServiceConnection.FailureConnectionState.ON_DISPATCH) {
            this.failureCount++;
        }
        if (getAttemptCount() >= 2) {
            ArrayUtils.error("Unable to connect to " + getFarmName() + " farm through ccp conman after " + getAttemptCount() + " attempts");
        }
    }

    @Override
    protected void reset() {
        super.reset();
        this.failureCount = 0;
    }
}
