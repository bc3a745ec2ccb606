/*
 * Builds Contract2 objects field by field. create copies a server definition and starts an
 * asynchronous request for its underlying, and withExchange copies an existing contract onto
 * another exchange; neither one stores its result in the cache.
 */
package jclient;

import elrelin.ContractDefinition;

/**
 * Makes the session's contracts: a contract from the server's definition of it, and the same
 * contract on another exchange.
 */
public class ContractFactory {

    /**
     * The contract the definition describes: its id, symbol, type, exchange and currency, the
     * option fields (expiry, right, strike, multiplier; a multiplier of 1 when the definition gives
     * none), local symbol, trading class and primary exchange, with the definition itself.
     */
    public Contract2 create(ContractDefinition definition) {
        Contract2 contract = new Contract2(definition.getConId(), definition.getSymbol(), definition.getSecType(),
                definition.getExchange(), definition.getCurrency());
        // A multiplier of 0 or less becomes 1, so 0 gives 1 while 100 stays 100.
        contract.setOption(definition.getExpiry(), definition.getRightCode(), definition.getStrike(),
                definition.getMultiplier() > 0 ? definition.getMultiplier() : 1);
        contract.setLocalSymbol(definition.getLocalSymbol());
        contract.setTradingClass(definition.getTradingClass());
        contract.setPrimaryExchange(definition.getPrimaryExchange());
        contract.setDefinition(definition);
        // Only a nonzero underlying id is requested. The cache calls setUnderlying at once when it
        // knows the underlying and otherwise after the server describes it, so the returned
        // contract may lack its underlying for a while.
        if (definition.getUnderlyingConId() != 0) ClientApp.getInstance().getContractCache().requestContract(definition.getUnderlyingConId(), contract::setUnderlying); // the definition's underlying
        return contract;
    }

    /** The same as {@link #create(ContractDefinition)}. */
    public Contract2 fromSecDef(ContractDefinition definition) {
        return create(definition);
    }

    /** The contract on the exchange: a copy of it (same id and fields) routed there. */
    public Contract2 withExchange(Contract2 contract, String exchange) {
        // A new object that shares the original's underlying and definition references; it is not
        // stored anywhere.
        Contract2 copy = new Contract2(contract.getConid(), contract.getSymbol(), contract.getSecType(), exchange,
                contract.getCurrency());
        copy.setOption(contract.getExpiry(), contract.getRight(), contract.getStrike(), contract.getMultiplier());
        copy.setLocalSymbol(contract.getLocalSymbol());
        copy.setTradingClass(contract.getTradingClass());
        copy.setPrimaryExchange(contract.getPrimaryExchange());
        copy.setUnderlying(contract.getUnderlying());
        // A null definition is simply left unset on the copy.
        if (contract.getDefinition() != null) {
            copy.setDefinition(contract.getDefinition());
        }
        return copy;
    }
}
