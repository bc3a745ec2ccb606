/*
 * A node of an underlying tree that also presents itself as a ContractNode, so generic walkers see
 * its contract id and children. Parent and child links are kept apart and must be set together by
 * whoever builds the tree. The top-level flag is likewise set by hand rather than derived from a
 * null parent.
 */
package ia.var;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A node of an UnderlyingTree: a contract, the node of its underlying (its parent, null for a
 * root) and the nodes of the contracts whose underlying it is. A top-level node stands for a
 * contract that is an ultimate underlying.
 */
public class TreeNode implements ContractNode {

    private final ContractID m_contractId;
    private final List<ContractNode> m_children = new ArrayList<ContractNode>();
    private TreeNode m_parent;
    private boolean m_topLevel;

    public TreeNode(ContractID contractId) {
        m_contractId = contractId;
    }

    public ContractID getContractId() {
        return m_contractId;
    }

    @Override
    public ContractID getNodeConid() {
        return m_contractId;
    }

    @Override
    public List<ContractNode> getChildren() {
        // Returns the live list, so a caller's changes alter the tree directly; addChild is the
        // route that skips duplicates.
        return m_children;
    }

    public void addChild(TreeNode child) {
        if (!m_children.contains(child)) {
            m_children.add(child);
        }
    }

    public void removeChild(TreeNode child) {
        m_children.remove(child);
    }

    public TreeNode getParent() {
        return m_parent;
    }

    public void setParent(TreeNode parent) {
        m_parent = parent;
    }

    public boolean isTopLevel() {
        return m_topLevel;
    }

    public void setTopLevel(boolean topLevel) {
        m_topLevel = topLevel;
    }

    @Override
    public String toString() {
        return "TreeNode[" + m_contractId + ", " + m_children.size() + " children]";
    }
}
