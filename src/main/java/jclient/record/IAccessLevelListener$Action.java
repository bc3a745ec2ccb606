package jclient.record;

/**
 * How the market data access level changed: delayed data is now preferred, or real-time data is
 * available again.
 */
public enum IAccessLevelListener$Action {
    DELAYED_PREFERRED,
    REAL_TIME;
}
