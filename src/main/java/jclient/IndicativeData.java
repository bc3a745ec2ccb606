/*
 * Decides support from the contract alone and answers a request at once on the caller's thread.
 * request never waits for data: it passes true only when supports holds and the details already
 * report market data. A stock with data therefore gets false.
 */
package jclient;

import veldaren.contract.SourceSubscriber;

/**
 * The indicative (calculated, not traded) prices of contracts: which contracts can have them, and
 * whether a contract's are there now.
 */
public class IndicativeData {
    /** Contracts without trades of their own have indicative prices: indexes and combinations. */
    // guess: indexes and combos are the contracts with indicative prices
    public boolean supports(Contract2 contract) {
        // The empty check runs first, so an empty contract is never asked for its combo flag or
        // security type.
        return !Contract2.isEmpty(contract) && (contract.isCombo() || contract.getSecType() == jfix.SecType.IDX);
    }

    /** Tells the subscriber whether the contract's indicative prices are there (its market data came). */
    public void request(Contract2 contract, SourceSubscriber subscriber) {
        subscriber.onIndicativeData(contract, supports(contract) && contract.getDetails().hasMarketData());
    }
}
