/*
 * Adds a typed callback that receives the latest event together with the kind of access-level
 * change.
 */
package jclient.record;

/**
 * Told when the market data access level behind an event source changes, with the latest event.
 */
public interface AccessLevelListener<T> extends IAccessLevelListener {

    void onAccessLevelChanged(T event, IAccessLevelListener.Action action);
}
