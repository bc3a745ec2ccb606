/*
 * Holds no state: lookup reads the details each contract carries, so instances can be made freely.
 */
package jclient;

/**
 * Looks up the details of the session's contracts: a contract's details are kept with it.
 */
public class ContractDetailsCache {
    /** The contract's details; null for no contract. */
    public ContractDetails lookup(Contract2 contract) {
        return contract == null ? null : contract.getDetails();
    }
}
