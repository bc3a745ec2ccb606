/*
 * A callback with one method, run once the connection is complete.
 */
package jconnection.service;

/**
 * Told when a connection to a service is complete, so that the work waiting for it can go on.
 */
public interface ServiceCallback {

    void onComplete();
}
