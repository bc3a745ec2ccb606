/*
 * Each constant selects one getter of Contract2 through valueOf, and styleDecoratedValue wraps the
 * same text for display, bold only for TICKER.
 */
package jclient;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

/**
 * A field of a contract as it is shown beside the contract: its ticker, asset class, exchanges or
 * description.
 */
public enum ContractFieldTag {
    TICKER,
    CONTRACT_EDITOR_TICKER,
    ASSET_CLASS,
    DIRECTED_EXCHANGE,
    LISTING_EXCHANGE,
    DETAILS;

    /** The text of this field of the contract, or null when the contract has none. */
    public String valueOf(Contract2 contract) {
        // An empty contract shows no field at all.
        if (Contract2.isEmpty(contract)) {
            return null;
        }
        String value;
        switch (this) {
            case TICKER: value = contract.getSymbol(); break;
            case CONTRACT_EDITOR_TICKER: value = contract.getLocalSymbol(); break;
            case ASSET_CLASS: value = String.valueOf(contract.getSecType()); break;
            case DIRECTED_EXCHANGE: value = contract.getExchange(); break;
            case LISTING_EXCHANGE: value = contract.getPrimaryExchange(); break;
            // DETAILS ends up here and uses the contract's description.
            default: value = contract.getDescription(); break;
        }
        // Empty text becomes null, so callers test only one case; for example, a contract with no
        // primary exchange gives null for LISTING_EXCHANGE.
        return value == null || value.isEmpty() ? null : value;
    }

    /** The field as styled text (the ticker bold), or null when the contract has none. */
    public StyledText styleDecoratedValue(Contract2 contract) {
        String value = valueOf(contract);
        if (value == null) {
            return null;
        }
        return new StyledText(value, this == TICKER ? DecorationStyle.Bold : DecorationStyle.NORMAL);
    }
}
