package jclient.record;

/**
 * Follows the market data access level of a subscription (its change kinds are
 * IAccessLevelListener$Action).
 */
public interface IAccessLevelListener {
}
