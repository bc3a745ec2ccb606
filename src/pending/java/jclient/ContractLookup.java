package jclient;

import jfix.LookupRequest;
import jfix.SecType;

/**
 * A lookup of a contract by its fields (symbol, currency, type, id), sent as the session's
 * contract-details request.
 */
public class ContractLookup extends LookupRequest {

    /** An empty currency or an id of 0 leaves that field out of the lookup. */
    public ContractLookup(String symbol, String currency, SecType secType, int conid) {
        setSymbol(symbol);
        setCurrency(currency);
        setSecType(secType);
        setConId(conid);
    }
}
