/*
 * Lists the price sources as constants with no fields or methods of their own.
 */
package jclient;

/**
 * Where the price of an order field comes from.
 */
public enum PriceType {
    NONE,
    DEFAULT,
    ABSOLUTE,
    BID,
    ASK,
    BIDASK_MIDPOINT,
    MARK_PRICE,
    MKT_DEPTH_PRICE,
    PARENT_ORDER_PRICE,
    STOP,
    /** The price of the last trade. */
    LAST;
}
