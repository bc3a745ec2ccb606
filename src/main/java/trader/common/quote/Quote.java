/*
 * Wraps one contract and reads its market data from it on every call; nothing is cached here, so
 * the values follow the contract.
 */
package trader.common.quote;

import jclient.Contract2;
import jclient.MarketData;

/**
 * The quote of one contract, as an order ticket or an order group shows and checks it: the
 * contract's market data, available once a price of it is known.
 */
public class Quote {
    private final Contract2 contract;

    public Quote(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getContract() {
        return this.contract;
    }

    /** The contract's market data (its bid, ask and last). */
    public MarketData getMarketData() {
        return this.contract.getMarketData();
    }

    /** Whether a price of the contract is known. */
    public boolean isAvailable() {
        // An empty contract counts as unavailable before its market data is looked at;
        // getMarketData itself makes no such check.
        return !Contract2.isEmpty(this.contract) && this.contract.getMarketData().isValid();
    }
}
