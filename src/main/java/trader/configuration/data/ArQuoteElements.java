/*
 * Keeps the ordered entries of a quote line or contract list as a plain ArrayList. It adds an
 * emptiness check that also accepts null, removal by entry or by contract, and ensureLoaded, which
 * replaces unresolved contract entries with resolved contracts from the application's contract
 * cache. ensureLoaded replaces entries in place, so each entry keeps its position in the list.
 */
package trader.configuration.data;

import java.util.ArrayList;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractCache;

/**
 * The entries of a quote line or contract list, in order.
 */
public class ArQuoteElements extends ArrayList<QuoteElement> {
    private static final long serialVersionUID = 1L;

    /** Whether the list is missing or holds no entry. */
    public static boolean isEmpty(ArQuoteElements elements) {
        // Static, so it also works on a null list: null and an empty list both give true.
        return elements == null || elements.isEmpty();
    }

    /**
     * Replaces each contract entry whose contract is not resolved yet (a saved list keeps only its
     * id and exchange) with the resolved contract the session's contract cache holds for it, where
     * the cache knows it; other entries stay as they are.
     */
    /** Removes the element; with no element, the elements of the contract. */
    public void remove(Object element, Contract2 contract) {
        if (element != null) {
            // ArrayList.remove(Object) drops only the first entry equal to the element, and the
            // contract argument is ignored.
            remove(element);
            return;
        }
        // Drops every entry whose contract equals the given one; when the contract is null nothing
        // is removed.
        removeIf(e -> contract != null && contract.equals(e.getContract()));
    }

    public void ensureLoaded() {
        // The cache is taken from the running application on each call.
        ContractCache cache = ClientApp.getInstance().getContractCache();
        for (int i = 0; i < size(); i++) {
            QuoteElement element = get(i);
            // Complete entries and entries with an empty contract need no lookup.
            if (element.isComplete() || Contract2.isEmpty(element.getContract())) {
                continue;
            }
            // The lookup key is the entry's contract id together with its exchange.
            Contract2 known = cache.getContract(element.getContract().getConid(), element.getContract().getExchange());
            // Only a resolved cache result replaces the entry, and the new entry keeps the old
            // one's placeholder flag; otherwise the entry is left for a later call.
            if (Contract2.isResolved(known)) {
                set(i, QuoteElement.create(known, element.isPlaceholder()));
            }
        }
    }
}
