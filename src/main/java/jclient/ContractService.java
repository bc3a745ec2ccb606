/*
 * A front to the contract cache for lookups. Each method builds or takes a jfix.LookupRequest and
 * sends it through the cache's send. The returned choices are wrapped for the caller's listener as
 * a LookupResponse or SecDefResponse. requestSecDef hands the work to a new SecDefService over the
 * same cache.
 */
package jclient;

import elrelin.ChoiceList;
import elrelin.LookupResponse;
import elrelin.SecDefResponse;

/**
 * Contract searches of the session: a query (symbol, type, exchange, currency) or the futures of
 * a contract's underlying go to the server as a jfix.LookupRequest; the answer comes back through
 * the contract cache, which keeps the contracts.
 */
public class ContractService {

    private final ContractCache m_cache;

    public ContractService(ContractCache cache) {
        m_cache = cache;
    }

    public ContractCache getCache() {
        return m_cache;
    }

    /** The contracts matching the query; the listener gets their definitions. */
    public void request(ContractQuery query, LookupListener listener) {
        jfix.LookupRequest request = new jfix.LookupRequest();
        request.setSymbol(query.getSymbol());
        request.setSecType(query.getSecType());
        request.setExchange(query.getExchange());
        request.setCurrency(query.getCurrency());
        // The query's expiry, strike, right, sub-period, expired flag and report type are not
        // copied, so they do not narrow the server lookup; an empty answer is still passed on as
        // an empty response.
        m_cache.send(request, choices -> listener.process(new LookupResponse(choices)));
    }

    /** Sends the lookup; the listener gets the definitions of the contracts the server answers with. */
    /** A lookup made for a window: the context names who asked; the request and its answer are the same. */
    // guess: the context only tells the origin of the lookup
    public void lookupWithContext(jfix.LookupRequest request, WindowContext context, LookupListener listener) {
        // The context is not read; the call behaves exactly like lookup.
        lookup(request, listener);
    }

    public void lookup(jfix.LookupRequest request, LookupListener listener) {
        m_cache.send(request, choices -> listener.process(new LookupResponse(choices)));
    }

    public void requestContractDetails(jfix.LookupRequest request, DetailsListener listener) {
        // Even an empty answer goes to process; there is no error path here.
        m_cache.send(request, choices -> listener.process(new LookupResponse(choices)));
    }

    /** The futures on the contract's underlying (or on its own symbol when it has none). */
    public void requestFutures(Contract2 contract, FuturesListener listener) {
        if (Contract2.isEmpty(contract)) {
            listener.onFailure("No contract to find futures for");
            return;
        }
        jfix.LookupRequest request = new jfix.LookupRequest();
        // For a contract with an underlying, such as an option on a stock, the futures are looked
        // up under the underlying's symbol.
        request.setSymbol(contract.hasUnderlying() ? contract.getUnderlying().getSymbol() : contract.getSymbol());
        request.setSecType(jfix.SecType.FUT);
        // The currency narrows the futures to the contract's own currency; no exchange is set, so
        // any exchange matches.
        request.setCurrency(contract.getCurrency());
        m_cache.send(request, choices -> {
            if (choices.isEmpty()) {
                // Unlike lookup, an empty answer here is reported as a failure.
                listener.onFailure("No futures for " + request.getSymbol());
            } else {
                listener.process(new SecDefResponse(choices));
            }
        });
    }

    /** The definition of the contract by id on the exchange ("ANYEXCH": any); the tag names the requester. */
    public void requestSecDef(Integer conid, String exchange, String tag, SecDefProcessor processor) {
        // The conid is unboxed, so a null conid throws NullPointerException.
        new SecDefService(m_cache).request(conid.intValue(), exchange, tag, processor);
    }

    /** The session's contract of the definition (see {@link ContractCache#toContract}). */
    public Contract2 toContract(elrelin.ContractDefinition definition) {
        return m_cache.toContract(definition);
    }
}
