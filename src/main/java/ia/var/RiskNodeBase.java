/*
 * One node of a risk tree, linking a contract to its parent and its children. The parent link and
 * the child list are set separately, so whoever builds the tree must call both setParent and
 * addChild to keep them consistent. The root flag is also set by hand; it is not derived from a
 * null contract.
 */
package ia.var;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * A node of a risk hierarchy: a contract, the node of its underlying (the parent; the root for a
 * contract without one) and the nodes of the contracts whose underlying it is. The root carries no
 * contract.
 */
public class RiskNodeBase {

    private final Contract2 m_contract;
    private final List<RiskNodeBase> m_children = new ArrayList<RiskNodeBase>();
    private RiskNodeBase m_parent;
    private boolean m_root;

    public RiskNodeBase(Contract2 contract) {
        m_contract = contract;
    }

    /** The contract of the node; null for the root. */
    public Contract2 getContract() {
        return m_contract;
    }

    /** The id of the node's contract; null for the root. */
    public ContractID getContractId() {
        // Builds a new ContractID from the conid on every call rather than keeping one.
        return m_contract == null ? null : new ContractID(m_contract.getConid());
    }

    public boolean isRoot() {
        return m_root;
    }

    public void setRoot(boolean root) {
        m_root = root;
    }

    public RiskNodeBase getParent() {
        return m_parent;
    }

    public void setParent(RiskNodeBase parent) {
        m_parent = parent;
    }

    public void addChild(RiskNodeBase child) {
        // A child already in the list (by equals) is ignored, so the list holds no duplicates.
        if (!m_children.contains(child)) {
            m_children.add(child);
        }
    }

    public void removeChild(RiskNodeBase child) {
        m_children.remove(child);
    }

    public List<RiskNodeBase> getChildren() {
        return m_children;
    }
}
