/*
 * Decides whether two service queries describe the same service. matchesKey requires the same data
 * kind, compatible security types, a matching symbol and key, and the subclass's extra pattern
 * check. In the symbol and key check, "*" is a wildcard, and exchanges decide when both sides are
 * SMART. Subclasses reach the private constructor through the package-private one that takes a
 * NotUsedMatcher, called with null.
 */
package jconnection.service;

import jccp.MarketDataType;

import jfix.Exchanges;
import jfix.SecType;

import jutils.ArrayUtils;

public abstract class ServiceMatcher {
    public static final ServiceMatcher NOT_USED = new NotUsedMatcher();
    public static final ServiceMatcher SEARCH_BY_EXCHANGE_AND_CURRENCY = new ExchangeCurrencyMatcher();

    private ServiceMatcher() {
    }

    private static boolean isSmartOrType(ServiceQuery pair) {
        if (pair.getDataKind() != DataKind.SMART) {
            if (pair.getDataKind() != DataKind.BY_TYPE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Security types match when equal, when either is ANY, or when the first is NONE and the
     * second BOND. The rule is one-way, so BOND against NONE fails.
     */
    private boolean matchesFarm(SecType farm1, SecType farm2) {
        return farm1 == farm2 || farm2 == SecType.ANY || farm1 == SecType.ANY || (farm1 == SecType.NONE && farm2 == SecType.BOND);
    }

    public boolean matchesType(DataKind type1, DataKind type2) {
        return type1 == type2;
    }

    public boolean matchesPattern(ServiceQuery pattern1, ServiceQuery pattern2) {
        return true;
    }

    /**
     * The symbol comes from the second query and the key from the first, and both default to the
     * destination. When both are "SMART", the exchanges decide: they must be equal, or the second
     * one must be generic. Otherwise the two must be equal, or either must be "*".
     */
    public boolean matches(ServiceQuery pattern1, ServiceQuery pattern2) {
        String p1 = getSymbol(pattern2);
        String p2 = getKey(pattern1);
        if ("SMART".equals(p1) && "SMART".equals(p2)) {
            return ArrayUtils.areEqual(pattern1.getExchange(), pattern2.getExchange()) || Exchanges.isGeneric(pattern2.getExchange());
        } else {
            return ArrayUtils.areEqual(p2, p1) || "*".equals(p1) || "*".equals(p2);
        }
    }

    public String getSymbol(ServiceQuery pattern) {
        return pattern.getDestination();
    }

    public DataKind adjustType(DataKind type, MarketDataType mdt) {
        return type;
    }

    public String getKey(ServiceQuery pattern) {
        return pattern.getDestination();
    }

    /**
     * Identical queries match at once. A null security type or data kind in the second query logs
     * an error and gives no match. Otherwise every check in the chain must pass.
     */
    public boolean matchesKey(ServiceQuery pattern1, ServiceQuery pattern2) {
        if (pattern1 == pattern2) {
            return true;
        }
        if (pattern2.getSecType() == null || pattern2.getDataKind() == null) {
            ArrayUtils.error("Error: Passed pattern parameters are null");
            return false;
        } else if (pattern2 == null || !matchesType(pattern1.getDataKind(), pattern2.getDataKind()) || !matchesFarm(pattern1.getSecType(), pattern2.getSecType()) || !matches(pattern1, pattern2) || !matchesPattern(pattern1, pattern2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reached by subclasses through super(null); the argument is not used.
     */
    ServiceMatcher(NotUsedMatcher unused) {
        this();
    }
}
