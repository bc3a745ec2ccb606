/*
 * Adds a check that both a contract and its underlying have arrived.
 */
package ia.dependency;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * The contracts the risk analysis depends on (see {@link ContractDependencies}).
 */
public class RiskDependencies extends ContractDependencies {

    /**
     * Whether the hierarchy of this contract is known: its contract has arrived and so has its
     * underlying, when it has one.
     */
    public synchronized boolean hasHierarchy(ContractID id) {
        // getContract is synchronized on the same object; the lock is reentrant, so both lookups
        // read one consistent state.
        Contract2 contract = getContract(id);
        if (contract == null) {
            return false;
        }
        // An underlying conid of 0 counts as having no underlying. Otherwise, e.g. with underlying
        // 8314, the result is true only once the contract for id 8314 is in as well.
        int underlyingConid = contract.getUnderlyingConId();
        return underlyingConid == 0 || getContract(new ContractID(underlyingConid)) != null;
    }
}
