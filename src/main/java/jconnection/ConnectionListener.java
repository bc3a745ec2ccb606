/*
 * Callback interface for changes in the reachable data services; getName only labels the listener
 * in the log.
 */
package jconnection;

import jconnection.service.ServiceUpdate;

/**
 * Told when the data services this client can reach change: a service was added, or the
 * services were updated (see {@link ServiceUpdate#affectsAll()}).
 */
public interface ConnectionListener {

    void serviceAdded(ServiceUpdate update);

    void serviceUpdated(ServiceUpdate update);

    /** A name for the log. */
    String getName();
}
