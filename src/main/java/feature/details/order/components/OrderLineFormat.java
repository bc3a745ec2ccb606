/*
 * Only SHORT and LONG exist, in that order, so SHORT has ordinal 0.
 */
package feature.details.order.components;

/**
 * How long an order line names the order type.
 */
public enum OrderLineFormat {
    SHORT,
    LONG
}
