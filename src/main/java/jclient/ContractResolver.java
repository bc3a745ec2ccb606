/*
 * Looks up the same contract on another exchange by sending a symbol-and-type lookup through the
 * session's contract cache. The answer reaches the listener asynchronously.
 */
package jclient;

import trader.common.data.ContractListener;

/**
 * Resolves a contract again on another exchange: the session asks the server for the contract of
 * the same symbol and type there, and the listener gets the first one found.
 */
public class ContractResolver {
    private final Contract2 m_contract;

    public ContractResolver(Contract2 contract) {
        m_contract = contract;
    }

    public void resolve(String exchange, ContractListener listener) {
        jfix.LookupRequest request = new jfix.LookupRequest();
        // Currency and id are not set, so the match is by symbol, type and exchange only.
        request.setSymbol(m_contract.getSymbol());
        request.setSecType(m_contract.getSecType());
        request.setExchange(exchange);
        ContractCache cache = ClientApp.getInstance().getContractCache();
        cache.send(request, choices -> {
            if (choices.isEmpty()) {
                listener.onError("No contract " + m_contract.getSymbol() + " on " + exchange);
            } else {
                // Only the first choice is kept and turned into the session's contract.
                listener.onContract(cache.toContract(choices.get(0)));
            }
        });
    }
}
