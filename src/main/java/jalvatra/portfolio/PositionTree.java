/*
 * Keeps a tree of contract nodes in which each position's contract hangs below its chain of
 * underlyings, plus a ColumnIds table of the positions that the base UnderlyingTree reads as its
 * position source. addPosition builds any missing part of the chain up to a root and then stores
 * the position. removePosition drops the table entry and, once no position remains for that
 * contract, prunes childless nodes upward. Position sizes and multipliers requested by the base
 * class are answered from the table, and nonzero multipliers are cached per contract.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.TreeNode;
import ia.var.UnderlyingTree;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalvatra.api.ContractParameterDescriptors;

public class PositionTree extends UnderlyingTree
{
    private final ColumnIds<RiskPositionImpl> positionTable;
    /**
     * Cache of multipliers per contract; null or zero results are never stored, so they are worked
     * out again on the next request.
     */
    private final Map<ContractID, Double> multipliers = new HashMap<ContractID, Double>();

    public PositionTree()
    {
        this.positionTable = new ColumnIds<RiskPositionImpl>();
        // Registers the table with the base tree, so the base class sees every position added or
        // removed through this class.
        super.setPositionSource(positionTable);
    }

    public void addPosition(RiskPositionImpl position)
    {
        // Create the entries in the tree for the new position and its ultimate underlyings (if needed)
        RiskPosition riskPos = position.getContractRisk();
        TreeNode posNode = getNode(riskPos.getContractParameter().getConid());
        // An existing node means the chain for this contract was built earlier, so only the table
        // entry is added.
        if(posNode == null)
        {
            posNode = createNode(riskPos);
            RiskPosition ul = ((RiskPosition)riskPos.getUnderlyingRisk());
            // Walks up the underlying chain, linking the current node under its underlying's node
            // (created if missing) and then moving up. For a contract C whose underlying is U,
            // with R as U's underlying, this builds R, then U, then C, and R becomes the root.
            while(ul != null)
            {
                TreeNode parNode = getNodeByConid(ul.getContractParameter().getConid().getConid());
                if(parNode == null)
                {
                    parNode = createNode(ul);
                }

                parNode.addChild(posNode);
                posNode.setParent(parNode);
                posNode = parNode;

                ul = (RiskPosition)ul.getUnderlyingRisk();
            }
            
            // posNode is now the top of the chain, or the new node itself when the contract has no
            // underlying.
            super.addRoot(posNode);
        }
        
        // Save the position in the positions table
        positionTable.add(position);
    }

    public void removePosition(RiskPositionImpl position)
    {
        // Remove the position from the positions table
        ContractID id = position.getContractId();

        positionTable.remove(position.getPositionKey());
        // Other positions on the same contract still need its node, so the tree is left unchanged.
        if(positionTable.getPositions(id) != null) return;
        
        //  Delete the node for the position's underlying, if this is the last position for this underlying
        //  Then Move up the tree and delete than node for each higher-level ulderlying, if this was the last child of the node
        TreeNode nde = getNode(id);
        // Climbs from the contract's node and stops at a top-level node. Each childless node is
        // unlinked from its parent and dropped from the node map. The position's own node has no
        // children, so it goes first. A node that still has children stays, but the climb goes on.
        while(nde != null)
        {
            if(nde.isTopLevel())
            {
                break;
            }
            else if(nde.getChildren().size() == 0)
            {
                Object itemToRemove = nde.getContractId();
                nde.getParent().removeChild(nde);
                nodes.remove(itemToRemove);
            }
            nde = nde.getParent();
        }
    }

    public List<RiskPositionImpl> getPositions(ContractID contractId)
    {
        return positionTable.getPositions(contractId);
    }

    public List<RiskPositionImpl> getAllPositions()
    {
        return positionTable.getAll();
    }

    public RiskPositionImpl getPosition(ContractID contractId, String positionId)
    {
        // Table lookups use the int conid together with the position id.
        return positionTable.getPosition(new PositionKey(contractId.getConid(), positionId));
    }

    @Override
    protected double getPositionSize(ContractID contractId, String posId)
    {
        return positionTable.getPositionSize(contractId.getConid(), posId);
    }

    @Override
    protected double getMultiplier(ContractID contractId)
    {
        // The result comes from the cache, else from the MULTIPLIER attribute of the first
        // position on the contract, else from the base class. For example, an attribute of 100
        // returns and caches 100.0, while a contract with no positions returns 1.0 and caches
        // nothing.
        Double multiplier = multipliers.get(contractId);
        
        if(multiplier == null)
        {
            List<RiskPositionImpl> positions = positionTable.getPositions(contractId);
            if(positions != null && positions.size() > 0)
            {
                RiskPositionImpl pos = positions.get(0);
                
                ContractInfo info = pos.getContractRisk().getContractParameter();
                BigDecimal mult = info.getExtendedAttribute(ContractParameterDescriptors.MULTIPLIER);
                if(mult != null)
                {
                    multiplier = new Double(mult.doubleValue());
                }
                else
                {
                    multiplier = super.getMultiplier(contractId);
                }
            }
            
            if(multiplier != null && multiplier != 0.0)
            {
                multipliers.put(contractId, multiplier);
            }
        }
        
        return (multiplier == null) ? 1.0:multiplier;
    }

    private TreeNode createNode(RiskPosition riskPos)
    {
        // Nodes are keyed by contract id, and the top-level flag is copied so removePosition stops
        // climbing at this node.
        TreeNode node = new TreeNode(riskPos.getContractId());
        if(riskPos.isTopLevel())
        {
            node.setTopLevel(true);
        }
        
        nodes.put(riskPos.getContractId(), node);
        return node;
    }
}
