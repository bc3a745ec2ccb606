/*
 * Keeps the set of flagged conids: setFlag adds or removes a contract's conid and isFlagged reads
 * it, from any thread.
 */
package jclient;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The contracts the session has flagged (frozen), by conid. */
public class ContractFlags {

    /**
     * A concurrent key set, so flags can be set and read on different threads without a lock; a
     * conid flagged twice is stored once.
     */
    private final Set<Integer> m_flagged = ConcurrentHashMap.newKeySet();

    public void setFlag(Contract2 contract, boolean flag) {
        if (flag) {
            m_flagged.add(contract.getConid());
        } else {
            m_flagged.remove(contract.getConid());
        }
    }

    public boolean isFlagged(Contract2 contract) {
        // A null contract reads as not flagged.
        return contract != null && m_flagged.contains(contract.getConid());
    }
}
