/*
 * Holds one contract, fixed at construction and possibly null, to name what a position or
 * market-data change is about.
 */
package app.risk;

import jclient.Contract2;

/**
 * A change of the data held for a contract (a position or its market data).
 */
public class DataUpdate {
    private final Contract2 contract;

    public DataUpdate(Contract2 contract) {
        this.contract = contract;
    }

    /** The contract the update is about; null when it is not known yet. */
    public Contract2 getContract() { return contract; }
}
