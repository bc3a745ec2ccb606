/*
 * Tracks contracts by id for an analysis: the contracts that have arrived, the ids marked
 * unsolvable, and the listeners for each id. put and reportMissing notify the listeners of one id,
 * and release empties everything. All state sits behind the object's own lock, but listeners are
 * always called after the lock is released, on a copy of the list.
 */
package ia.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * The contracts an analysis depends on, by id: those that have arrived, those that cannot be
 * resolved, and the listeners waiting for the others. A listener waits for one id and stays
 * registered until it removes itself.
 */
public class ContractDependencies {

    private final Map<ContractID, Contract2> m_contracts = new HashMap<ContractID, Contract2>();
    private final Map<ContractID, List<ContractDependencyListener<ContractID, Contract2>>> m_listeners =
            new HashMap<ContractID, List<ContractDependencyListener<ContractID, Contract2>>>();
    private final Set<ContractID> m_unsolvable = new HashSet<ContractID>();

    /** The contract of this id once it has arrived, otherwise null. */
    public synchronized Contract2 getContract(ContractID id) {
        return m_contracts.get(id);
    }

    /**
     * A listener added for an id whose contract is already in is not told of it, so callers check
     * getContract. Adding the same listener twice gets it told twice.
     */
    public synchronized void addListener(ContractID id, ContractDependencyListener<ContractID, Contract2> listener) {
        List<ContractDependencyListener<ContractID, Contract2>> list = m_listeners.get(id);
        if (list == null) {
            list = new ArrayList<ContractDependencyListener<ContractID, Contract2>>();
            m_listeners.put(id, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(ContractDependencyListener<ContractID, Contract2> listener) {
        for (List<ContractDependencyListener<ContractID, Contract2>> list : m_listeners.values()) {
            // Removes one occurrence from every id's list, so a listener waiting on several ids is
            // dropped from all of them; empty lists stay in the map.
            list.remove(listener);
        }
    }

    /** Keeps the contract that arrived for this id and tells the listeners waiting for it. */
    public void put(ContractID id, Contract2 contract) {
        List<ContractDependencyListener<ContractID, Contract2>> waiting;
        synchronized (this) {
            m_contracts.put(id, contract);
            // A contract that arrives clears any unsolvable mark for its id.
            m_unsolvable.remove(id);
            waiting = listenersOf(id);
        }
        // Calling outside the lock lets a listener call back into this object, e.g.
        // removeListener, without the lock being held across foreign code. Listeners stay
        // registered, so a second put for the same id tells them again.
        for (ContractDependencyListener<ContractID, Contract2> listener : waiting) {
            listener.onContractArrived(id, contract);
        }
    }

    /** Tells the listeners waiting for this id that its contract cannot be had. */
    public void reportMissing(ContractID id, String reason) {
        List<ContractDependencyListener<ContractID, Contract2>> waiting;
        synchronized (this) {
            // Neither marks the id unsolvable nor removes the listeners; markUnsolvable is a
            // separate call.
            waiting = listenersOf(id);
        }
        for (ContractDependencyListener<ContractID, Contract2> listener : waiting) {
            listener.onContractMissing(id, reason);
        }
    }

    public synchronized boolean isUnsolvable(ContractID id) {
        return m_unsolvable.contains(id);
    }

    public synchronized void markUnsolvable(ContractID id) {
        m_unsolvable.add(id);
    }

    /** Forgets every contract, mark and listener. */
    public synchronized void release() {
        m_contracts.clear();
        m_listeners.clear();
        m_unsolvable.clear();
    }

    /** A copy, so a listener may remove itself while it is told. */
    private List<ContractDependencyListener<ContractID, Contract2>> listenersOf(ContractID id) {
        List<ContractDependencyListener<ContractID, Contract2>> list = m_listeners.get(id);
        return list == null ? new ArrayList<ContractDependencyListener<ContractID, Contract2>>()
                : new ArrayList<ContractDependencyListener<ContractID, Contract2>>(list);
    }
}
