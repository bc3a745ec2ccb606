/*
 * Looks a symbol up in the session's contract cache and reports one contract to the callback once
 * the lookup answers.
 */
package trader.common.quote;

import elrelin.ContractDefinition;

import jclient.ClientApp;
import jclient.ContractCache;

import trader.common.data.ContractUpdateCallback;

/**
 * Resolves a symbol typed into a quote table to its contract: the server's first definition of
 * the symbol, or the empty contract when none matches.
 */
public class SymbolResolver
{
    public void resolve(String symbol, final ContractUpdateCallback callback)
    {
        final ContractCache cache = ClientApp.getInstance().getContractCache();
        cache.lookupSymbol(symbol, response -> {
            ContractDefinition[] found = response.getSecDefs().getDefinitions();
            // Further definitions are ignored; an empty answer gives Contract2.EMPTY rather than
            // null, so callers test it with Contract2.isEmpty as the table code does.
            callback.onContract(found.length == 0 ? jclient.Contract2.EMPTY : cache.resolve(found[0]));
        });
    }
}
