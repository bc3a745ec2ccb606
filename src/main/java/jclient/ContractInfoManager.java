/*
 * Records, per conid, which query keys have already been answered, so a caller can check
 * hasContractInfo before querying again. The map and its sets are concurrent, so answers and
 * checks may come from different threads.
 */
package jclient;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data the session already holds for each contract (by the key of the query that asked for
 * it): a query for data that is held need not go to the farm again.
 */
public class ContractInfoManager {
    private final Map<Integer, Set<Object>> held = new ConcurrentHashMap<Integer, Set<Object>>();

    /** The answer to a query of the key arrived for the contract. */
    public void setContractInfo(Contract2 contract, Object infoType) {
        // The set for a conid is made on its first answer; a key recorded twice is kept once.
        held.computeIfAbsent(contract.getConid(), k -> ConcurrentHashMap.newKeySet()).add(infoType);
    }

    public boolean hasContractInfo(Contract2 contract, Object infoType) {
        if (contract == null || infoType == null) {
            return false;
        }
        Set<Object> types = held.get(contract.getConid());
        return types != null && types.contains(infoType);
    }
}
