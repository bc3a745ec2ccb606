/*
 * Forwards a lookup to the contract cache of the running client and returns the definitions found
 * through the owner's callback.
 */
package veldaren;

import jclient.ClientApp;
import jclient.ClientUser;

/**
 * Sends the symbol lookups of request owners through the session's contract cache; the contracts
 * found go back to the owner that asked.
 */
public class SymbolRequestHandler {

    public void dispatch(String symbol, ClientUser user, RequestOwner owner) {
        // The lambda captures user and owner, so the answer reaches the owner that asked, tagged
        // with the same user.
        ClientApp.getInstance().getContractCache().lookupSymbol(symbol,
                response -> owner.onChoices(user, response.getSecDefs()));
    }
}
