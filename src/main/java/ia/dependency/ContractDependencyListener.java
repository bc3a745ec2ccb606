/*
 * Declares the two outcomes a waiter hears for an id: arrival, or the contract being missing.
 */
package ia.dependency;

/**
 * Waits for a contract the analysis depends on: told when it arrives or when it cannot be had.
 */
public interface ContractDependencyListener<K, V> {

    void onContractArrived(K source, V contract);

    void onContractMissing(K source, String reason);
}
