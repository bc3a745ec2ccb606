/*
 * Turns contracts from the contract cache into security definition responses. A single request
 * goes by conid through requestContract and ends in one call to the processor: one definition on
 * success, none on error. Symbol lookups pass to the cache unchanged. A bulk request resolves all
 * pairs and answers once, with a definition per contract. definitionOf is the shared step: it
 * prefers the server's definition and otherwise builds one from the contract's fields.
 */
package jclient;

import java.util.List;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

/**
 * The security definitions (contract details) of contracts by conid: each is looked up through
 * the session's contract cache (which asks the server for the contracts it does not know) and
 * handed on as the contract's definition.
 */
public class SecDefService {

    private final ContractCache m_cache;

    public SecDefService(ContractCache cache) {
        m_cache = cache;
    }

    /** The definition of the contract of the pair; an empty answer when the server does not know it. */
    public void request(jfix.ConidExchangePair pair, String tag, SecDefProcessor processor) {
        m_cache.requestContract(pair.getConid(), new trader.common.data.ContractListener() {
            @Override
            public void onContract(Contract2 contract) {
                // The contract listed for this exact conid and exchange wins; when the cache gives
                // an empty contract for the pair, the one found by conid alone is used.
                Contract2 onExchange = m_cache.getContract(pair);
                ChoiceList choices = new ChoiceList();
                choices.add(definitionOf(Contract2.isEmpty(onExchange) ? contract : onExchange));
                processor.process(new SecDefResponse(choices));
            }

            @Override
            public void onError(String message) {
                // A failed lookup also reaches the processor, as a response with no choices.
                processor.process(new SecDefResponse(new ChoiceList()));
            }
        });
    }

    /** The definition of the contract by conid on the exchange ("ANYEXCH": any). */
    public void request(int conid, String exchange, String tag, SecDefProcessor processor) {
        request(new jfix.ConidExchangePair(conid, exchange), tag, processor);
    }

    /** The definitions of the contracts of the symbol (the query text), as the server answers. */
    public void request(String query, SecDefProcessor processor) {
        m_cache.lookupSymbol(query, processor);
    }

    /** The definitions of all the pairs' contracts, in their order, in one answer. */
    public void requestBulkSecDefs(jfix.ArConidExchangePair pairs, elrelin.batch.BulkSecDefListener listener) {
        m_cache.resolve(pairs, new jutils.Callback<List<Contract2>>() {
            @Override
            public void onComplete(List<Contract2> contracts) {
                ChoiceList choices = new ChoiceList();
                // One definition per contract, in the order the cache returned them.
                for (Contract2 contract : contracts) {
                    choices.add(definitionOf(contract));
                }
                listener.onBulkSecDefs(choices);
            }
        });
    }

    /** The server's definition of the contract, or one made from its id, symbol, type, exchange and currency. */
    public static ContractDefinition definitionOf(Contract2 contract) {
        if (contract.getDefinition() != null) {
            return contract.getDefinition();
        }
        // Only these five fields are filled; the rest of the definition keeps the values a new
        // ContractDefinition starts with.
        ContractDefinition definition = new ContractDefinition();
        definition.setConId(contract.getConid());
        definition.setSymbol(contract.getSymbol());
        definition.setSecType(contract.getSecType());
        definition.setExchangeCode(contract.getExchange());
        definition.setCurrency(contract.getCurrency());
        return definition;
    }
}
