/*
 * Finds contracts by symbol for windows. The static lookup searches the session's contract cache
 * first and answers at once or through a popup menu. Only when nothing matches does it build a
 * ContractLookup. The constructor only fills in its fields, and addListener is what sends the
 * request through the cache.
 */
package jclient;

import jfix.LookupRequest;
import jfix.SecType;

/**
 * A lookup of a contract by its fields (symbol, currency, type, id), sent as the session's
 * contract-details request.
 */
public class ContractLookup extends LookupRequest {

    /** Sends the lookup; the listener gets the first contract the server answers with, or the failure. */
    public void addListener(trader.common.data.ContractListener listener) {
        ContractCache cache = ClientApp.getInstance().getContractCache();
        // The answer arrives in the cache's send callback; only the first choice is used, turned
        // into the session's contract, and any others are dropped.
        cache.send(this, choices -> {
            if (choices.isEmpty()) {
                // The error names the symbol, or the conid when no symbol was set.
                listener.onError("No contract for " + (getSymbol() != null ? getSymbol() : String.valueOf(getConId())));
            } else {
                listener.onContract(cache.toContract(choices.get(0)));
            }
        });
    }

    /** An empty currency or an id of 0 leaves that field out of the lookup. */
    public ContractLookup(String symbol, String currency, SecType secType, int conid) {
        setSymbol(symbol);
        setCurrency(currency);
        setSecType(secType);
        setConId(conid);
    }

    /**
     * Looks the text up as a symbol for a window (the contract menu of its flavour): a contract of
     * the session with that symbol goes to the listener at once, several are offered in a menu under
     * the anchor; with none known, the lookup goes to the server, its contract to the request's listener. Nothing happens while disabled
     * or for empty text.
     */
    public static void lookup(String text, String exchange, boolean exact, elrelin.SecDefRequest request,
            javax.swing.JComponent anchor, SecType secType, jclient.selectmenu.ContractMenuFlavour flavour,
            trader.common.data.ContractListener listener, boolean enabled) {
        if (!enabled || text == null || text.trim().isEmpty()) return;
        // The text is trimmed and upper-cased, so "ibm " matches a cached symbol "IBM"; the match
        // is on the whole symbol, not a prefix.
        String symbol = text.trim().toUpperCase();
        java.util.List<Contract2> found = new java.util.ArrayList<Contract2>();
        for (Contract2 contract : ClientApp.getInstance().getContractCache().contracts()) {
            // A null exchange or type matches any; the option-chain flavour keeps only contracts
            // whose type can be an underlying.
            if (symbol.equals(contract.getSymbol()) && (exchange == null || exchange.equals(contract.getExchange()))
                    && (secType == null || secType == contract.getSecType())
                    && (flavour != jclient.selectmenu.ContractMenuFlavour.OPTION_CHAIN || contract.getSecType().isUnderlyingType())) {
                found.add(contract);
            }
        }
        // With exact set, the first of several matches is taken without a menu; otherwise that
        // happens only for a single match.
        if (found.size() == 1 || (exact && !found.isEmpty())) {
            listener.onContract(found.get(0));
        } else if (found.size() > 1) {
            javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
            for (Contract2 contract : found) {
                javax.swing.JMenuItem item = new javax.swing.JMenuItem(contract.getDescription());
                item.addActionListener(e -> listener.onContract(contract));
                menu.add(item);
            }
            // The menu drops down just below the anchor's left edge.
            menu.show(anchor, 0, anchor.getHeight());
        } else {
            // The server lookup sends no currency and id 0; its contract reaches the request's
            // listener on the Swing event thread, wrapped as a one-element array.
            new ContractLookup(symbol, null, secType, 0).addListener(contract -> javax.swing.SwingUtilities.invokeLater(
                    () -> request.getListener().onContractsLoaded(new Contract2[] {contract})));
        }
    }
}
