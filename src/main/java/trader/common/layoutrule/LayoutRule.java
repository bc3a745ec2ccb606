package trader.common.layoutrule;

/**
 * A rule an order type gives for laying out its order's fields, where it differs from the usual
 * layout (syvivio.OrderType.getLayoutRule answers null for the usual one).
 */
public enum LayoutRule {
    /** The alternate field layout (flag-Q order types). */
    ALTERNATE
}
