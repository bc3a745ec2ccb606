/*
 * Keeps each ContractID's PriceVarianceRelation in a ConcurrentHashMap, so callers need no lock of
 * their own.
 */
package ia.var;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;

/**
 * The price variance relations known to the analysis, by contract: how a contract's price moves
 * with its primary underlying.
 */
public class VarianceRelationStore {

    private final Map<ContractID, PriceVarianceRelation> m_relations = new ConcurrentHashMap<ContractID, PriceVarianceRelation>();

    public void setRelation(ContractID contract, PriceVarianceRelation relation) {
        // ConcurrentHashMap rejects null values, so a null relation removes the entry instead.
        if (relation == null) {
            m_relations.remove(contract);
        } else {
            m_relations.put(contract, relation);
        }
    }

    public boolean hasRelation(ContractID contract) {
        // A null contract is answered before the map is used, since the map would throw on a null
        // key.
        return contract != null && m_relations.containsKey(contract);
    }

    /** The relation of the contract, or null when none is known. */
    public PriceVarianceRelation getRelation(ContractID contract) {
        return contract == null ? null : m_relations.get(contract);
    }

    public void clear() {
        m_relations.clear();
    }
}
