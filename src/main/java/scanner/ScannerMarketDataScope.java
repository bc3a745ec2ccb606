/*
 * The scopes the scanner's offer is pruned to; currentScope picks one from the app's features.
 */
package scanner;

import jclient.ClientApp;

/**
 * Which scans and filters the user's market data lets the scanner offer: all of them, those of
 * the top-of-book data, or those of the top data of the net.
 */
public enum ScannerMarketDataScope {
    ALL,
    TOP_DATA,
    NET_TOP_DATA;

    // guess: the scope follows the user's scanner market data permission; all until one is known
    public static ScannerMarketDataScope currentScope() {
        // Without an app instance, or with the scanner feature off, the scope is TOP_DATA;
        // NET_TOP_DATA is never returned here.
        return ClientApp.hasInstance() && ClientApp.getInstance().getFeatures().isScannerEnabled() ? ALL : TOP_DATA;
    }
}
