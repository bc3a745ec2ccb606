/*
 * Caches one linked ContractID per conid and passes links on to listeners. requestLinks hands over
 * cached links right away and records, per listener, the conids still missing. addLink stores a
 * link, removes its conid from every waiting set and calls each affected listener with a one-entry
 * map. Both methods hold the lock only while reading or changing the maps and call listeners after
 * releasing it, so listener code never runs under the lock.
 */
package ia.var;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The linked contract of each contract (by conid) known to the analysis, e.g. the contracts a
 * portfolio's reference contract is tied to (jalvatra.portfolio.RiskPortfolio). A request for
 * links answers at once with what is cached; a listener still waiting for the others is told as
 * each link is added.
 */
public class ContractLinkCache {

    private final Map<Integer, ContractID> m_links = new HashMap<Integer, ContractID>();
    /**
     * A listener leaves this map once addLink empties its set; because a conid is removed as it is
     * reported, each listener hears of a conid at most once per wait.
     */
    private final Map<ContractLinkListener, Set<Integer>> m_waiting = new HashMap<ContractLinkListener, Set<Integer>>();

    /** The linked contract of the conid, or null while it is not cached. */
    public synchronized ContractID getLinkedContract(int conid) {
        return m_links.get(conid);
    }

    /**
     * Asks for the linked contracts of the conids: those cached are handed to the listener now,
     * the others when they are added.
     */
    public void requestLinks(Set<Integer> conids, ContractLinkListener listener) {
        Map<Integer, ContractID> known = new HashMap<Integer, ContractID>();
        synchronized (this) {
            Set<Integer> missing = new HashSet<Integer>();
            for (Integer conid : conids) {
                ContractID link = m_links.get(conid);
                if (link != null) {
                    known.put(conid, link);
                } else {
                    missing.add(conid);
                }
            }
            // Only missing conids are recorded, so a request whose conids are all cached registers
            // nothing. A second request from the same listener merges into its existing set:
            // waiting {1}, then a request for {1,2} with neither cached, leaves {1,2}.
            if (!missing.isEmpty()) {
                Set<Integer> waiting = m_waiting.get(listener);
                if (waiting == null) {
                    m_waiting.put(listener, missing);
                } else {
                    waiting.addAll(missing);
                }
            }
        }
        // An empty conid set, or one with nothing cached, calls the listener for nothing now.
        if (!known.isEmpty()) {
            listener.onLinks(known);
        }
    }

    /** Stores the linked contract of a conid and tells the listeners that waited for it. */
    public void addLink(int conid, ContractID linked) {
        List<ContractLinkListener> told = new ArrayList<ContractLinkListener>();
        synchronized (this) {
            m_links.put(conid, linked);
            // Iterates over a copy of the entries so that entries can be removed inside the loop
            // without a ConcurrentModificationException.
            for (Map.Entry<ContractLinkListener, Set<Integer>> entry : new ArrayList<Map.Entry<ContractLinkListener, Set<Integer>>>(m_waiting.entrySet())) {
                if (entry.getValue().remove(conid)) {
                    told.add(entry.getKey());
                    if (entry.getValue().isEmpty()) {
                        m_waiting.remove(entry.getKey());
                    }
                }
            }
        }
        // Each listener gets only the new link: waiting {5,7}, addLink(5, x) calls onLinks({5=x})
        // and leaves {7} waiting.
        for (ContractLinkListener listener : told) {
            listener.onLinks(Collections.singletonMap(conid, linked));
        }
    }
}
