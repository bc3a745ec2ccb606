/*
 * Maps a contract to the key its delayed data is listed under, which is its exchange name.
 */
package feature.mdbuttons;

import jclient.Contract2;

/** The key a contract's delayed market data is listed by: its exchange. */
public final class DelayedDataKeys {

    private DelayedDataKeys() {
    }

    /** guess: the key is the contract's exchange; null when it has none (no delayed data then). */
    public static String keyFor(Contract2 contract) {
        if (contract == null || Contract2.isEmpty(contract)) {
            return null;
        }
        String exchange = contract.getExchange();
        // A null contract, an empty contract and a missing or empty exchange all give null, never
        // an empty string.
        return exchange == null || exchange.isEmpty() ? null : exchange;
    }
}
