package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import calvarel.ia.PriceVarianceRelation;

/**
 * Stores a portfolio of positions and allows aggregation on an arborescent structure.
 */
public class PositionHierarchy {

	// Conid of the internal root node
	public static final ContractID ROOT_CONID = ContractID.INVALID_CONID;

	/**
	 * The root node is never stored in nodesByConid; getNode maps ROOT_CONID to it directly, so it
	 * never shows up in getAllHierachyConids.
	 */
	private PortfolioHierarchyTreeNode rootNode;
	private VarPortfolio varPortfolio;
	/**
	 * Holds every real node of the tree except the root; virtual primary nodes live only in
	 * primaryNodesByConid.
	 */
	protected final Map<ContractID, PortfolioHierarchyTreeNode> nodesByConid = Collections.synchronizedMap(new HashMap<ContractID, PortfolioHierarchyTreeNode>());
	private ContractSourceIf contractSource;

	public VarPortfolioIf portfolio() {
		return varPortfolio;
	}

	public PositionHierarchy(String scenarioId, ContractSourceIf contractSource) {
		super();

		rootNode = new PortfolioHierarchyTreeNode(scenarioId, ROOT_CONID);
		// The root has no price of its own, so it is flagged no-price from the start.
		rootNode.isNoPrice(true);
		varPortfolio = new VarPortfolio(scenarioId);
		this.contractSource = contractSource;
	}

	/**
	 * Default tree will be based on the scan aggregation service (PSCAN)
	 * @param scenarioId
	 */
	@Deprecated
	public PositionHierarchy(String scenarioId) {
		// Falls back to the process-wide PscanEnvironment singleton as the contract source.
		this(scenarioId, PscanEnvironment.getInstance());
	}

	/**
	 * Add a position to the tree
	 * @param position
	 */
	public void addPosition(PositionIf position) {
		// ignore zero positions
		if (BigDecimal.ZERO.compareTo(position.getSize()) == 0)
			return;

		ContractID conid = position.getConid();
		// A conid that already has a node is already linked into the tree, so only its position is
		// replaced below.
		PortfolioHierarchyTreeNode node = getNode(conid);
		if (node == null) {
			String scenarioId = position.getScenarioId();
			node = createNode(conid, scenarioId, contractSource.isPriceInvalidCategory(conid, scenarioId));
			ContractParameterIf contractParam = contractSource.getContractParam(conid);
			ContractID parentId = contractParam == null ? null : contractParam.getUnderlyingConid();
			// Walks up the underlying chain, linking each node under its underlying; the loop
			// stops when a contract has no parameters, no underlying, or names itself.
			while (parentId != null && !parentId.equals(node.getConid())) {
				PortfolioHierarchyTreeNode parentNode = getNode(parentId);
				if (parentNode == null) {
					parentNode = createNode(parentId, scenarioId, contractSource.isPriceInvalidCategory(parentId, scenarioId));
				}
				// If the parent node already existed the loop still climbs to the top; addChild
				// must tolerate a child that is already present.
				parentNode.addChild(node);
				node.setParent(parentNode);
				node = parentNode;
				ContractParameterIf contractParam1 = contractSource.getContractParam(parentId);
				parentId = contractParam1 == null ? null : contractParam1.getUnderlyingConid();
			}
			// node is now the topmost underlying of the chain, which gets hung under the root or
			// under a virtual primary node.
			setUltimateUnderNode(node);
		}
		// The position is stored even when its node existed already, so a repeated add replaces
		// the earlier position for that conid.
		varPortfolio.setPosition(conid, position);
	}

	/**
	 * Looks up the stored position first; an unknown conid returns false and leaves the tree
	 * untouched.
	 */
	public boolean removePosition(ContractID position) {
		PositionIf existingPosition = getPosition(position);
		if (existingPosition != null)
			return removePosition(existingPosition);
		return false;
	}


	/**
	 * Removes the position from the current set. The size of the position is ignored
	 * @param position
	 * @return true if a position was removed
	 */
	public boolean removePosition(PositionIf position) {
		ContractID conid = position.getConid();
		boolean ans = varPortfolio.removePosition(conid);

		//The following remove un-necessary nodes from the tree
		PortfolioHierarchyTreeNode n = getNode(conid);

		// Climbs from the removed node towards the root, pruning each leaf that holds no position
		// or a zero-size one; an ancestor emptied by a pruned child is checked on the next step.
		while (null != n && !n.isRoot()) {

			//Consider removing this node from the tree			
			//1- The node has no children left
			//2- The node has no corresponding position remaining or the position size is zero 

			ContractID nodeConid = n.getConid();
			PositionIf pos = getPosition(nodeConid);

			if (n.getChildren().size() == 0) {
				if (pos != null) {
					//If its size is zero, remove the node
					if (BigDecimal.ZERO.equals(pos.getSize())) {
						// A zero-size leaf is pruned, but its position entry stays in the
						// portfolio.
						n.getParent().removeChild(n);
						nodesByConid.remove(nodeConid);
						// Also drops a matching virtual primary entry so hasNode and getPrimNode
						// stop reporting it.
						primaryNodesByConid.remove(nodeConid);
					}
				}
				else {
					//Remove the node
					n.getParent().removeChild(n);
					nodesByConid.remove(nodeConid);
					primaryNodesByConid.remove(nodeConid);
				}

			}

			// After pruning n still keeps its own parent reference, so the climb goes on from
			// there.
			n = n.getParent();
		}

		return ans;
	}

	public boolean isEmpty() {
		return varPortfolio.isEmpty();
	}

	public void updatePosition(PositionIf pos)	{
		// compareTo is used so that values such as 0.00 also count as zero.
		int nComp = BigDecimal.ZERO.compareTo(pos.getSize());

		//a non-zero size means add the position
		if(nComp != 0) {
			addPosition(pos);
		}
		//otherwise the position should be removed if it existed
		else {
			removePosition(pos);
		}
	}

	public void modifyPosition(PositionIf pos) {
		// A conid with no stored position is always added; updatePosition would drop a zero size
		// instead.
		if (getPosition(pos.getConid()) == null) {
			addPosition(pos);
		}
		else {
			updatePosition(pos);
		}
	}

	public PositionIf getPosition(ContractID position) {
		return varPortfolio.getPosition(position);
	}


	public Set<PositionIf> getPositions() {
		return varPortfolio.getPositions();
	}


	private PortfolioHierarchyTreeNode createNode(ContractID conid, String scenarioId, boolean isNoPrice) {
		PortfolioHierarchyTreeNode node = new PortfolioHierarchyTreeNode(scenarioId, conid);
		node.isNoPrice(isNoPrice);
		nodesByConid.put(conid, node);
		return node;
	}

	public Set<ContractID> getAllHierachyConids()	{
		// A copy, so callers can iterate while the synchronized map is being changed.
		Set<ContractID> set = new HashSet<ContractID>(nodesByConid.keySet());
		return set;
	}

	public Set<ContractID> getPositionConids() {
		return varPortfolio.getPositionConids();
	}


	/**
	 * Returns the root's live child set, which may contain virtual primary nodes.
	 */
	public Set<PortfolioHierarchyTreeNode> getUltimateUnderNodes()	{
		return rootNode.getChildren();
	}

	/**
	 * Return the list of the uppermost underlyings.
	 * For a virtual (primary) node, the conids of its children are returned instead of its own.
	 */
	public Set<ContractID> getGenericUnderlyingConids()	{
		Set<ContractID> ans = new HashSet<ContractID>();

		for (PortfolioHierarchyTreeNode node : rootNode.getChildren()) {
			if(node.isVirtual())
			{
				// A virtual node stands for a primary underlying; its children are the real
				// topmost underlyings grouped under it.
				for (PortfolioHierarchyTreeNode Vnode : node.getChildren()) {
					ans.add(Vnode.getConid());
				}
			}
			else
			{
				ans.add(node.getConid());
			}
		}

		return ans;
	}			

	public Set<ContractID> getUltimateUnderConids() {
		Set<ContractID> ans = new HashSet<ContractID>();

		for (PortfolioHierarchyTreeNode node : rootNode.getChildren()) {
			ans.add(node.getConid());
		}
		return ans;
	}

	public PortfolioHierarchyTreeNode getNode(ContractID conid) {
		PortfolioHierarchyTreeNode node;
		// The root is resolved here because it is never put in nodesByConid.
		if (ROOT_CONID.equals(conid)) {
			node = rootNode;
		}
		else {
			node = nodesByConid.get(conid);
		}
		return node;
	}

	public PortfolioHierarchyTreeNode getPrimNode(ContractID conid)	{
		PortfolioHierarchyTreeNode node = primaryNodesByConid.get(conid);
		return node;
	}

	/**
	 * Keys are primary underlying conids; values are virtual nodes placed directly under the root.
	 */
	protected final HashMap<ContractID, PortfolioHierarchyTreeNode> primaryNodesByConid = new HashMap<ContractID, PortfolioHierarchyTreeNode>();

	public PortfolioHierarchyTreeNode getRoot() {
		return rootNode;
	}

	/**
	 * return true if there is a node or a primary node on the conid
	 * @param contract
	 */
	public boolean hasNode(ContractID contract) {
		PortfolioHierarchyTreeNode node = getNode(contract);

		if(null != node )
		{
			return true;
		}
		else
		{
			node = primaryNodesByConid.get(contract);
			if(node != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}		
	}

	/**
	 * return true if there is a primary node on the conid
	 * @param contract
	 */
	public boolean hasPrimaryNode(ContractID contract) {
		PortfolioHierarchyTreeNode node = primaryNodesByConid.get(contract);		
		return (null != node);
	}

	/**
	 * For a given conid, get all conids of all elements contained in the subportfolio defined by that conid.
	 * @param conid
	 */
	public Set<ContractID> getConidSubSet(ContractID conid) {
		Set<ContractID> ans = new HashSet<ContractID>();

		int iId = conid.getConid();

		// Zero and negative conids, including ROOT_CONID if it is non-positive, select the whole
		// tree.
		if(iId <= 0) {
			//For a non-positive conid, list all the elements in the tree
			Set<ContractID> allhierachyConids = getAllHierachyConids();
			ans.addAll(allhierachyConids);
		}
		else {
			// A virtual primary node is preferred over a real node with the same conid, since the
			// virtual one groups the wider subtree.
			PortfolioHierarchyTreeNode targetnode = getPrimNode(conid);
			if(targetnode == null) {
				targetnode = getNode(conid);
			}

			if(targetnode == null) {
				return ans;
			}

			findSubTreeConids(targetnode, ans);
		}

		return ans;
	}

	/**returns the subtree of position containing conid
	 * @param conid top of the subtree
	 * @return subportfolio
	 */
	public Set<PositionIf> getSubtreePositions(ContractID conid) {
		Set<ContractID> positionConids = getConidSubSet(conid);

		Set<PositionIf> ans = new HashSet<PositionIf>();
		for (ContractID positionConid : positionConids) {
			PositionIf pos = varPortfolio.getPosition(positionConid);
			if(pos != null) {
				ans.add(pos);
			}
		}
		return ans;
	}

	/**returns the subtree of the node containing the conids
	 * @param rootNode top of the subtree
	 * @return subportfolio
	 */
	protected Set<ContractID> getConidSubSet(PortfolioHierarchyTreeNode rootNode) {
		Set<ContractID> ans = new HashSet<ContractID>();
		findSubTreeConids(rootNode, ans);

		return ans;
	}

	/**
	 * @return the subtree containing the node itself and all its sub-nodes
	 */
	protected Set<PortfolioHierarchyTreeNode> getSubPortfolioNodes(PortfolioHierarchyTreeNode rootnode)	{
		Set<PortfolioHierarchyTreeNode> ans = new HashSet<PortfolioHierarchyTreeNode>();
		findSubTreeNodes(rootnode, ans);
		return ans;
	}

	protected void setUltimateUnderNode(PortfolioHierarchyTreeNode node)	{

		ContractID nodeConid = node.getConid();

		// Primary info decides whether this top node is grouped under a virtual primary node
		// instead of under the root.
		PriceVarianceRelation priceVar = contractSource.getPrimaryInfo(nodeConid, node.getScenarioId());
		// Used only when there is no primary info but a virtual node already exists for this conid
		// itself.
		PortfolioHierarchyTreeNode parentNode = primaryNodesByConid.get(nodeConid);
		if(priceVar != null)
		{
			// Example: if conid A reports primary P, a virtual node P is made under the root and A
			// moves beneath it.
			ContractID primaryConid = new ContractID(priceVar.primaryUndConid());

			//determine if there is already a node for it
			parentNode = primaryNodesByConid.get(primaryConid);
			if(null == parentNode)
			{
				//create a parent node
				parentNode = new PortfolioHierarchyTreeNode(node.getScenarioId(), primaryConid);

				parentNode.virtual(true);

				rootNode.addChild(parentNode);
				parentNode.setParent(rootNode);

				//if some nodes in the tree were pointing towards it 
				PortfolioHierarchyTreeNode primaryNode = getNode(primaryConid);
				if(null != primaryNode)
				{
					primaryNode.setParent(parentNode);
					parentNode.addChild(primaryNode);

					rootNode.removeChild(primaryNode);
				}	

				primaryNodesByConid.put(primaryConid, parentNode);
			}
			//we are left with one node pointing a parent node
			node.setParent(parentNode);
			parentNode.addChild(node);

			//it should have been linked correctly thus cutting the node from root
			rootNode.removeChild(node);
		}
		else if(parentNode!= null)
		{
			node.setParent(parentNode);
			parentNode.addChild(node);

			//it should have been linked correctly thus cutting the node from root
			rootNode.removeChild(node);
		}
		else
		{
			node.setParent(rootNode);
			rootNode.addChild(node);
		}
	}

	/**
	 * returns true if the portfolio under the node is empty. 
	 */
	protected boolean isSubPortfolioEmpty(PortfolioHierarchyTreeNode node)	{

		Set<PortfolioHierarchyTreeNode> subportfolioNodes = getSubPortfolioNodes(node);
		for (PortfolioHierarchyTreeNode portfolioHierarchyTreeNode : subportfolioNodes) {
			double d = getPositionSize(portfolioHierarchyTreeNode.getConid());
			// Exact comparison is used; a missing position counts as size 0.
			boolean fZero = (d == 0.);
			//if non zero return false
			if(!fZero) return false;
		}
		return true;
	}

	protected double getPositionSize(ContractID conid) {
		return varPortfolio.getPositionSize(conid);
	}

	/**
	 * This method returns the multiplier of a contract.
	 * @param conid the conid of the contract
	 * @return the multiplier of the contract, or 1 if it has no contract parameters
	 */
	protected double getMultiplier(ContractID conid) {
		double ans = 1;

		ContractParameterIf contractParam = contractSource.getContractParam(conid);
		if (contractParam!=null) {
			ans = contractParam.getMultiplier();
		}
		return ans;
	}

	/**
	 * Recursive depth-first walk adding the node's conid and every descendant's conid.
	 */
	private void findSubTreeConids(final PortfolioHierarchyTreeNode rootnode, Set<ContractID> ans) {
		ans.add(rootnode.getConid());

		for (PortfolioHierarchyTreeNode portfolioHierarchyTreeNode : rootnode.getChildren()) {
			findSubTreeConids(portfolioHierarchyTreeNode, ans);
		}
	}


	private void findSubTreeNodes(final PortfolioHierarchyTreeNode rootnode, Set<PortfolioHierarchyTreeNode> ans) {
		ans.add(rootnode);

		for (PortfolioHierarchyTreeNode portfolioHierarchyTreeNode : rootnode.getChildren()) {
			findSubTreeNodes(portfolioHierarchyTreeNode, ans);
		}
	}

	static class VarPortfolio implements VarPortfolioIf {
		/**
		 * Synchronized map so positions may be read and written from several threads per call.
		 */
		private final Map<ContractID, PositionIf> positions = Collections.synchronizedMap(new HashMap<ContractID, PositionIf>());

		private final String scenarioId;
	
		public VarPortfolio(String scenarioId) {
			super();
			this.scenarioId = scenarioId;
		}

		public boolean hasPosition(ContractID contract) {
			// True only for a stored position with non-zero size; a missing or zero one gives false.
			double d = getPositionSize(contract);
			return (d != 0.);
		}

		public double getPositionSize(ContractID contract) {
			PositionIf pos = positions.get(contract);
			return pos == null ? 0 : pos.getSize().doubleValue();
		}

		public void setPosition(ContractID contract, PositionIf pos) {
			positions.put(contract, pos);
		}

		public boolean removePosition(ContractID posId) {
			return positions.remove(posId) != null;
		}

		public PositionIf getPosition(ContractID contract) {
			return positions.get(contract);
		}

		public String getScenarioId() {
			return scenarioId;
		}

		public boolean isEmpty() {
			return positions.isEmpty();
		}
	
		/**
		 * Return a list of the unique conids of the members in the portfolio
		 * 
		 * @return all conids. It should not be modified
		 */
		public Set<ContractID> getPositionConids() {
			// A read-only snapshot copied under the map's lock, so later changes to positions do not
			// affect it.
			synchronized (positions) {
				return Collections.unmodifiableSet(new HashSet<ContractID>(positions.keySet()));
			}
		}

		public Set<PositionIf> getPositions() {
			Set<PositionIf> ans = new HashSet<PositionIf>();
			// Copies to an array first so the iteration does not run over the live synchronized
			// collection.
			for (PositionIf position : positions.values().toArray(new PositionIf[0])) {
				ans.add(position);
			}

			return ans;
		}	
	}
}
