/*
 * Predicate over market data types, asked per type whether a listener is told of it.
 */
package jclient;

import jccp.MarketDataType;

/**
 * Chooses the kinds of market data (top of book, delayed, ...) a listener of a contract's
 * calculations is told about.
 */
public interface MarketDataFilter {

    boolean accepts(MarketDataType type);
}
