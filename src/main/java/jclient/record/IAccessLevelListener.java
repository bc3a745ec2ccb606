/*
 * An interface holding the Action enum, whose single constant DELAYED_PREFERRED is the only
 * access-level change defined.
 */
package jclient.record;

/**
 * Follows the market data access level of a subscription (its change kinds are
 * Action).
 */
public interface IAccessLevelListener {

    /**
     * How the market data access level changed: delayed data is now preferred.
     */
    public enum Action {
        DELAYED_PREFERRED;
    }
}
