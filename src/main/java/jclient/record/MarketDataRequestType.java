/*
 * Holds one constant, LAST, used by chart requests for last-trade data.
 */
package jclient.record;

/**
 * What a market data request of a chart asks for; LAST is the last trade.
 */
public enum MarketDataRequestType {
    LAST
}
