/*
 * Static steps run on a parsed scanner parameters response before it is used: one rebuilds the
 * lists with the excluded entries removed, the other turns on the resolver and then prunes the
 * response to the current market data scope.
 */
package scanner;

/**
 * Prepares a scanner parameters response the server sent before the scanner uses it.
 */
public final class ScanResponseUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ScanResponseUtils() {
    }

    /** Builds the lists without the excluded scan types and filters (the parser fills only the full ones). */
    public static void normalize(ScanParameterResponse response) {
        response.rebuildFilteredLists();
    }

    /**
     * The server's defaults: what the user's market data allows is resolved and the scan types
     * and filters it does not allow are dropped.
     */
    // guess: the defaults are the resolver and the pruning for the current market data scope
    public static void applyDefaults(ScanParameterResponse response) {
        response.setResolverEnabled(true);
        response.pruneForScope(ScannerMarketDataScope.currentScope());
    }
}
