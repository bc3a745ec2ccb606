/*
 * Holds a portfolio's risk tree as a root node plus a map from ContractID to node, both filled by
 * subclasses; the base class only looks nodes up. findNode checks for a null id before using the
 * map, and contractFor goes through findNode, so both return null for a null or unknown id.
 */
package ia.var;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * The risk tree of a portfolio: each contract's node hangs under its underlying's node, or under
 * the root. Subclasses make the root and the nodes; the contracts still being asked for are kept
 * in queryContracts.
 */
public abstract class RiskHierarchy {

    private final PortfolioSource m_portfolio;

    /** The root of the tree (no contract); made by the subclass. */
    protected RiskNodeBase root;

    /** Every contract node of the tree, by its contract. */
    protected final HashMap<ContractID, RiskNodeBase> nodes = new HashMap<ContractID, RiskNodeBase>();

    /** The contracts asked for and not answered yet. */
    protected final Set<ContractID> queryContracts = new HashSet<ContractID>();

    protected RiskHierarchy(PortfolioSource portfolio) {
        m_portfolio = portfolio;
    }

    public PortfolioSource getPortfolio() {
        return m_portfolio;
    }

    public RiskNodeBase getRoot() {
        return root;
    }

    /** The node of the contract, or null when the tree has none. */
    public RiskNodeBase findNode(ContractID contractId) {
        return contractId == null ? null : nodes.get(contractId);
    }

    /** The contracts of the tree's nodes. */
    public Set<ContractID> getContractIds() {
        // Returns a new set, so a caller may change it without touching the tree; the
        // LinkedHashSet keeps the order the hash map gave at the time of the call.
        return new LinkedHashSet<ContractID>(nodes.keySet());
    }

    /** The contract of the node of that id, or null when the tree has none. */
    public Contract2 contractFor(ContractID contractId) {
        RiskNodeBase node = findNode(contractId);
        return node == null ? null : node.getContract();
    }
}
