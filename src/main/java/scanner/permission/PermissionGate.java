/*
 * Decides whether a filter may be used in a scan, based on the scan source's parameter response
 * and the current market data scope.
 */
package scanner.permission;

import jutils.ArrayUtils;

import scanner.ScanSource;
import scanner.ScannerMarketDataScope;
import scanner.filter.AbstractFilter;

/**
 * Says which filters a scan may use with the user's market data.
 */
public final class PermissionGate {
    private final ScanSource source;

    private PermissionGate(ScanSource source) {
        this.source = source;
    }

    /**
     * Each call builds a new gate for the source; the source is read again on every check.
     */
    public static PermissionGate create(ScanSource source) {
        return new PermissionGate(source);
    }

    /**
     * A filter the scanner parameters offer that needs no market data subscription, or any of them
     * when all scans are allowed.
     */
    // guess: the subscription a filter names is held when the scope is ALL
    public boolean isFilterEnabled(AbstractFilter filter) {
        // A null filter list, or a list that does not contain the filter (compared by contains),
        // rejects it before the subscription is looked at.
        if (source.getResponse().getFilterList(true) == null || !source.getResponse().getFilterList(true).contains(filter)) {
            return false;
        }
        // The scope is read on every call, so the same filter can become enabled or disabled as
        // the scope changes.
        return ArrayUtils.isEmpty(filter.getSubscription()) || ScannerMarketDataScope.currentScope() == ScannerMarketDataScope.ALL;
    }
}
