/*
 * String attribute holding a preset's exchange, plus static helpers for exchange lists and for a
 * contract's listing exchange.
 */
package norrivio.attribs.holder;

import java.util.LinkedHashSet;
import java.util.List;

import jfix.Contract;

import norrivio.StringAttribute;

/**
 * Holds the destination exchange of an order preset, and helps with exchange lists.
 */
public class ExchangeHolder extends StringAttribute {
    private static final long serialVersionUID = 1L;

    public static final ExchangeHolder INSTANCE = new ExchangeHolder();

    protected ExchangeHolder() {
    }

    /** Drops empty entries and repeats from a list of exchange names, keeping the first order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void normalize(List exchanges) {
        // LinkedHashSet drops repeats by equals and keeps first-seen order, so [A, "", B, A, null]
        // becomes [A, B].
        LinkedHashSet kept = new LinkedHashSet();
        for (Object exchange : exchanges) {
            // Whitespace-only entries are dropped, but kept entries are not trimmed, so " A" and
            // "A" both stay.
            if (exchange != null && !exchange.toString().trim().isEmpty()) {
                kept.add(exchange);
            }
        }
        // The list is changed in place, so an unmodifiable list throws
        // UnsupportedOperationException.
        exchanges.clear();
        exchanges.addAll(kept);
    }

    /** The exchange a contract is listed on: its primary exchange, else its exchange. */
    public static String listingExchange(Contract contract) {
        String primary = contract.primaryExchange();
        return primary == null || primary.isEmpty() ? contract.exchange() : primary;
    }
}
