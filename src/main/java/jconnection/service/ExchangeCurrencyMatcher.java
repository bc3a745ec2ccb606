/*
 * Matcher registered as SEARCH_BY_EXCHANGE_AND_CURRENCY whose extra pattern check is on currency.
 * Two queries match when their currencies are equal or the second one's is the wildcard "*".
 */
package jconnection.service;

import jutils.ArrayUtils;

final class ExchangeCurrencyMatcher extends ServiceMatcher {
    ExchangeCurrencyMatcher() {
        super(null);
    }

    @Override
    public boolean matchesPattern(ServiceQuery pattern1, ServiceQuery pattern2) {
        if (ArrayUtils.areEqual(pattern1.getCurrency(), pattern2.getCurrency())) {
            return true;
        }
        // Only the second query's "*" is a wildcard; "*" in the first alone does not match "USD".
        if ("*".equals(pattern2.getCurrency())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "SEARCH_BY_EXCHANGE_AND_CURRENCY";
    }
}
