package jclient.record;

/**
 * How the market data access level changed: delayed data is now preferred.
 */
public enum IAccessLevelListener$Action {
    DELAYED_PREFERRED;
}
