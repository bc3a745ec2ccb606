/*
 * Holds one node of a contract tree for a single scenario. The scenario id and conid are fixed
 * when the node is built; the parent, the children and the no-price and virtual flags are set
 * afterwards. addChild and setParent are separate calls, and neither one updates the other side,
 * so linking two nodes takes both calls. isRoot reads only the parent link.
 */
package sollerex;

import java.util.LinkedHashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A node of a position hierarchy: a contract in a scenario, with its parent (its underlying, a
 * virtual primary node, or the root) and its children.
 */
public class PortfolioHierarchyTreeNode {

	private final String scenarioId;
	private final ContractID conid;
	/**
	 * Insertion-ordered, so children iterate in the order they were added. The class does not
	 * override equals or hashCode, so two nodes count as the same child only when they are the
	 * same object.
	 */
	private final Set<PortfolioHierarchyTreeNode> children = new LinkedHashSet<PortfolioHierarchyTreeNode>();
	private PortfolioHierarchyTreeNode parent;
	private boolean noPrice;
	private boolean virtual;

	public PortfolioHierarchyTreeNode(String scenarioId, ContractID conid) {
		this.scenarioId = scenarioId;
		this.conid = conid;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public ContractID getConid() {
		return conid;
	}

	/** The live set of children; adding a child twice keeps one. */
	public Set<PortfolioHierarchyTreeNode> getChildren() {
		return children;
	}

	public void addChild(PortfolioHierarchyTreeNode child) {
		children.add(child);
	}

	public void removeChild(PortfolioHierarchyTreeNode child) {
		children.remove(child);
	}

	public PortfolioHierarchyTreeNode getParent() {
		return parent;
	}

	public void setParent(PortfolioHierarchyTreeNode parent) {
		this.parent = parent;
	}

	/** The root is the one node that is never given a parent. */
	public boolean isRoot() {
		return parent == null;
	}

	/** Marks whether the node's contract has no price of its own. */
	public void isNoPrice(boolean noPrice) {
		this.noPrice = noPrice;
	}

	public boolean isNoPrice() {
		return noPrice;
	}

	/** Marks the node as a virtual one standing for a primary underlying. */
	public void virtual(boolean virtual) {
		this.virtual = virtual;
	}

	public boolean isVirtual() {
		return virtual;
	}
}
