/*
 * Base of a tree running from positions up to their ultimate underlyings. It keeps the nodes by
 * ContractID and the list of roots, while subclasses add the nodes, choose the roots and supply
 * position sizes and multipliers. getNodeByConid wraps the conid in a ContractID and goes through
 * getNode, which returns null for a null id or an unknown contract.
 */
package ia.var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A tree of contracts running from each position up through its underlyings: the roots are the
 * ultimate underlyings. Subclasses keep the positions (the position source) and say each
 * position's size and each contract's multiplier.
 */
public abstract class UnderlyingTree {

    /** Every node of the tree, by its contract. */
    protected final Map<ContractID, TreeNode> nodes = new HashMap<ContractID, TreeNode>();

    private final List<TreeNode> m_roots = new ArrayList<TreeNode>();
    /**
     * Kept as a plain Object; the base class only stores it and hands it back.
     */
    private Object m_positionSource;

    /** The size of one position (by its id) in the contract. */
    protected abstract double getPositionSize(ContractID contractId, String positionId);

    /** The multiplier of the contract; 1 unless a subclass knows it. */
    protected double getMultiplier(ContractID contractId) {
        return 1.0;
    }

    /** Where the positions of the tree are kept (a subclass's position table). */
    protected void setPositionSource(Object positionSource) {
        m_positionSource = positionSource;
    }

    protected Object getPositionSource() {
        return m_positionSource;
    }

    public TreeNode getNode(ContractID contractId) {
        return contractId == null ? null : nodes.get(contractId);
    }

    public TreeNode getNodeByConid(int conid) {
        return getNode(new ContractID(conid));
    }

    /** Adds a node as a root (an ultimate underlying); a node already a root is not added twice. */
    protected void addRoot(TreeNode root) {
        // Checked by equals in a linear scan of the list, so adding the same root twice keeps a
        // single entry.
        if (!m_roots.contains(root)) {
            m_roots.add(root);
        }
    }

    public List<TreeNode> getRoots() {
        return m_roots;
    }
}
