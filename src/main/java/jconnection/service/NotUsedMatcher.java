/*
 * Matcher registered as NOT_USED whose symbol for a query is its exchange. For a smart exchange
 * with a non-empty primary exchange, the primary exchange is used instead.
 */
package jconnection.service;

import jfix.Exchanges;

import jutils.ArrayUtils;

final class NotUsedMatcher extends ServiceMatcher {
    NotUsedMatcher() {
        super(null);
    }

    @Override
    public String getSymbol(ServiceQuery pair) {
        if (Exchanges.isSmart(pair.getExchange())) {
            if (ArrayUtils.isNotEmpty(pair.getPrimaryExchange())) {
                return pair.getPrimaryExchange();
            }
        }
        return pair.getExchange();
    }

    @Override
    public String toString() {
        return "NOT_USED";
    }
}
