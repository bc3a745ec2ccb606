/*
 * Indexes positions by conid and grows the underlying tree as positions arrive. add walks from the
 * position's contract through its primary underlyings, creating a node and a ContractData for each
 * contract not yet seen and linking each node as parent of the one before. Every method locks the
 * instance, so add and the overridden size and multiplier lookups never interleave.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.TreeNode;
import ia.var.UnderlyingTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ContractData;

/**
 * The positions of a scenario by contract, with the tree of their underlyings and the market and
 * model data of every contract in it.
 */
public class ContractRiskRegistry extends UnderlyingTree {
	private final Map<ContractID, List<RiskPosition>> positions = new HashMap<>();
	private final Map<ContractID, ContractData> contracts = new HashMap<>();

	/** Adds the position, a node for its contract and each of its underlyings, and their data. */
	public synchronized void add( RiskPosition position) {
		positions.computeIfAbsent( position.getContractId(), k -> new ArrayList<>()).add( position);
		TreeNode child = null;
		// The walk runs from the held contract toward the root, for example an option and then its
		// stock; child holds the node visited just before.
		for (RiskPosition r = position; r != null; r = r.getPrimaryUnderlying()) {
			TreeNode node = getNode( r.getContractId());
			boolean known = node != null;
			if (!known) {
				node = new TreeNode( r.getContractId());
				nodes.put( r.getContractId(), node);
				contracts.put( r.getContractId(), new ContractData( r.getContract().getContract()));
			}
			if (child != null) {
				node.addChild( child);
				child.setParent( node);
			}
			// A contract already in the tree has its chain to the root in place, so the walk stops
			// once the new child is linked to it.
			if (known)
				return;
			if (r.getPrimaryUnderlying() == null) {
				node.setTopLevel( true);
				addRoot( node);
			}
			child = node;
		}
	}

	public synchronized void remove( RiskPosition position) {
		List<RiskPosition> list = positions.get( position.getContractId());
		// Drops the list when its last position goes, so getPositions then returns null; the tree
		// nodes and contract data stay.
		if (list != null && list.remove( position) && list.isEmpty())
			positions.remove( position.getContractId());
	}

	public synchronized List<RiskPosition> getPositions( ContractID conid) { return positions.get( conid); }

	/** The contract's market and model data; null for a contract not in the tree. */
	public synchronized ContractData getContractData( ContractID conid) { return contracts.get( conid); }

	@Override
	protected synchronized double getPositionSize( ContractID conid, String positionId) {
		List<RiskPosition> list = positions.get( conid);
		// A null positionId matches the contract's first position; finding no match gives 0.
		if (list != null)
			for (RiskPosition p : list)
				if (positionId == null || positionId.equals( p.getPositionId()))
					return p.getPositionSize().doubleValue();
		return 0;
	}

	@Override
	protected synchronized double getMultiplier( ContractID conid) {
		List<RiskPosition> list = positions.get( conid);
		return list == null || list.isEmpty() ? super.getMultiplier( conid) : list.get( 0).getMultiplier();
	}
}
