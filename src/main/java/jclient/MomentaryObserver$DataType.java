/*
 * The single values a momentary observer can be set to wait for; one is chosen per observer.
 */
package jclient;

/**
 * Which single value a momentary market data observer waits for.
 */
public enum MomentaryObserver$DataType {
    BID,
    ASK,
    BIDASK_MEDIAN,
    BIDASK_MIDPOINT_OR_CLOSE,
    LAST,
    CLOSE,
    LAST_AND_CLOSE,
    LAST_OR_CLOSE,
    MARK_PRICE,
    MARK_PRICE_GENTICK,
    PM,
    UNADJ_LAST,
    BOND_FACTOR_MULTIPLIER_GENTICK,
    CLOSE_OR_MARK,
    IBCO_BID,
    IBCO_ASK,
    PL_PRICE;
}
