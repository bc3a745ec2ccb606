/*
 * Turns combo and contract-definition requests into lookup requests, and every request goes out
 * through one private send. send tells the handler, logs the request id under the caller's tag and
 * hands the lookup to the contract cache. The cache calls back with the matching choices, which
 * send wraps in a SecDefResponse for the handler's process method. Lookups go by conid when a
 * positive one is known, and otherwise fall back to symbol and exchange.
 */
package jclient;

import elrelin.SecDefResponse;

import jalrorio.ConidExchangeComboKey;

/**
 * The session's contract requests of the combo windows: combos by key, contract details by symbol
 * or contract, each sent as a lookup on the order session; the handler gets the definitions the
 * server answers with. The tag names the requester in the log.
 */
public class RequestManager {
    /**
     * Does the actual sending: every request built here ends in its send call.
     */
    private final ContractCache m_cache;

    public RequestManager(ContractCache cache) {
        m_cache = cache;
    }

    /** The combo of the key: by its conid once the server named it, else by its legs on their exchange. */
    public void requestCombo(ConidExchangeComboKey key, String tag, KeyedComboHandler handler) {
        jfix.LookupRequest request = new jfix.LookupRequest();
        // A conid of zero or less means the combo is not yet known by conid, so it is looked up by
        // its description as a BAG symbol.
        if (key.getConid() > 0) {
            request.setConId(key.getConid());
        } else {
            request.setSymbol(key.getDescription());
            request.setSecType(jfix.SecType.BAG);
        }
        // The exchange is set in both cases.
        request.setExchange(key.getExchange());
        send(request, tag, handler);
    }

    /** The contract details the request asks for (a symbol on an exchange, or on all). */
    public void requestContractDetails(jfix.SecDefRequest request, SecDefProcessor handler) {
        send(request, "SecDef", handler);
    }

    /** The details of a combo asked by conid, else by its symbol on its exchange. */
    public void requestContractDetails(ContractRequest request, SecDefProcessor handler) {
        jfix.LookupRequest lookup = new jfix.LookupRequest();
        // A positive conid wins over everything else; only a combo request falls back to its
        // symbol and exchange.
        if (request.getConId() > 0) {
            lookup.setConId(request.getConId());
        } else if (request instanceof ComboContractRequest) {
            lookup.setSymbol(((ComboContractRequest) request).getSymbol());
            lookup.setExchange(((ComboContractRequest) request).getExchange());
        }
        send(lookup, "SecDef", handler);
    }

    /** The definition of the contract on the exchange (null: its own exchange). */
    public void requestContract(Contract2 contract, String exchange, String tag, ContractResponseHandler handler) {
        jfix.LookupRequest request = new jfix.LookupRequest();
        request.setConId(contract.getConid());
        // A null exchange stands for the contract's own exchange, so the lookup always carries one
        // of the two.
        request.setExchange(exchange != null ? exchange : contract.getExchange());
        send(request, tag, handler);
    }

    private void send(jfix.LookupRequest request, String tag, SecDefProcessor handler) {
        // The handler is told before the lookup goes to the cache, so onRequestSent comes before
        // any answer reaches process.
        if (handler instanceof SecDefHandler) {
            ((SecDefHandler) handler).onRequestSent();
        }
        obtator.jutils.AppLogger.debug(tag + " request " + request.getRequestId());
        // Each answer from the cache is wrapped in a new SecDefResponse; the handler sees only the
        // process call.
        m_cache.send(request, choices -> handler.process(new SecDefResponse(choices)));
    }
}
