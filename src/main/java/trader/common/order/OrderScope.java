package trader.common.order;

/**
 * Which orders an activity view takes in (ActivitySource.getScope()).
 */
public enum OrderScope {
    /** The usual scope: the orders its criteria and filter pick. */
    DEFAULT
}
