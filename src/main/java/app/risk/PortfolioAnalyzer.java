/*
 * Links one portfolio to risk analysis. The constructor builds a subscription tracker and risk
 * hierarchy, registers for portfolio events, and replays each existing position as an add event.
 * stateChanged filters portfolio events by the client's analysis settings and submits them as
 * EventTasks to the IA manager's monitor; from a reset onward, events are held in eventCache until
 * closeEventCache releases them in order. registerPositions hands positions to the price manager
 * and starts bulk contract queries in batches, tracked in activeQueries until shutdown cancels
 * them. Contract callbacks push positions and contracts to the price manager and keep the
 * contract-feed subscription in step with portfolio membership.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalvatra.portfolio.JalvaTraListener;
import jalvatra.portfolio.JalvaTraManager;
import jalvatra.portfolio.JalvaTraPriceMgr;
import jalvatra.portfolio.JalvaTraSubscriber;

import jclient.ClassLogger;
import jclient.ClientApp;
import jclient.Contract2;

import talrenex.OptionOrder;

import jfix.SecType;

import jutils.ArrayUtils;

import optionmodel.CqPathParser;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioEvent;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.VirtualPortfolioIf;

public class PortfolioAnalyzer implements ChangeListener, AnalysisCallbacks, PortfolioAnalysisIf
{
	/**
	 * Most contract ids per bulk query: 450 positions with distinct conids give queries of 200,
	 * 200 and 50.
	 */
	private static final int	batchSize	= 200;
	private Portfolio portfolio;
	private ClientApp client;
	private SubscriptionTracker subscriptions;
	/**
	 * Created on the first updateOption; holds only the newest update per option key.
	 */
	private HashMap<String, OptionOrder> optionsByKey = null;
	private PortfolioRiskHierarchy hierarchy;
	private JalvaTraPriceMgr jalvaTra;
	/**
	 * Number of bulk queries currently loading, raised and lowered through setLoading.
	 */
	private int pendingCount;
	private int remainingPositions = 0;
	private Set<ContractID> queuedContracts = new HashSet<ContractID>();
	public JalvaTraPriceMgr getJalvaTra()
	{
		return jalvaTra;
	}

	public int getPendingCount()
	{
		return pendingCount;
	}

	/** A bulk query started (true) or ended (false) loading: counted in the pending count. */
	public synchronized void setLoading(boolean loading)
	{
		// Clamped at zero, so an end with nothing pending leaves it at 0 instead of -1.
		pendingCount = Math.max(0, pendingCount + (loading ? 1 : -1));
	}

	static Set<AbstractContractQuery> getPendingQueries(PortfolioAnalyzer a)
	{
		return a.activeQueries;
	}

	static jclient.ContractCache getContractCache(PortfolioAnalyzer a)
	{
		return a.getClient().getContractCache();
	}

	static PortfolioRiskHierarchy getContractRegistry(PortfolioAnalyzer a)
	{
		return a.hierarchy;
	}

	/**
	 * The analyzer itself receives setLoading calls, so it serves as the loading indicator.
	 */
	static PortfolioAnalyzer getLoadingIndicator(PortfolioAnalyzer a)
	{
		return a;
	}

	public ClientApp getClient()
	{
		return client;
	}

	private boolean	modelCalculationActivated	= true;
	private boolean shutDown					= false;

	public boolean isModelCalculationActivated()
	{
		return modelCalculationActivated;
	}

	public void setJalvaTra(JalvaTraPriceMgr jalvaTra)
	{
		this.jalvaTra = jalvaTra;
	}

	public PortfolioAnalyzer(Portfolio portfolio)
	{
		this.portfolio = portfolio;

		// The tracker must exist first because the hierarchy is built with it.
		subscriptions = new SubscriptionTracker(this);
		hierarchy = new PortfolioRiskHierarchy(portfolio, subscriptions);
		hierarchy.addListener(this);

		client = ClientApp.getInstance();
		jalvaTra = JalvaTraManager.getInstance().createPriceMgr(this);
		this.portfolio.addPortfolioListener(this);
		
		// add all portfolio positions to the hierarchy
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		// toArray takes a snapshot, so the loop is unaffected by positions the replayed events may
		// add.
		Object[]	Id = this.portfolio.getPositions().toArray(new DebugFlags[this.portfolio.getPositionCount()]);
												remainingPositions = Id.length;
												for (Object obj : Id)
		 {
			 // Existing positions go through the same add path as live portfolio events.
			 stateChanged(new PortfolioEvent(portfolio, PortfolioChangeEvent.EventType.s_ADD, (DebugFlags) obj));
			 if (debugging)
				 return;
		 }

		feedListener = new ContractRiskListener(this);
	}

	public Set<DebugFlags> getPositionsFor(ContractID id)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		// Maps each position conid the hierarchy lists under id back to a portfolio position;
		// conids the portfolio no longer holds are skipped.
		HashSet<DebugFlags>	positions = new HashSet();
		for (Object conid : hierarchy.getPositionConids(id))
		{
			DebugFlags position = portfolio.getPosition(((Integer) conid).intValue());
			if (position != null)
				positions.add(position);
			
			if (debugging)
				break;
		}
		
		return positions;
	}
	
	public PortfolioRiskHierarchy getHierarchy()
	{
		return hierarchy;
	}

	public SubscriptionTracker getSubscriptions()
	{
		return subscriptions;
	}

	@Override public Portfolio getPortfolio()
	{
		return portfolio;
	}

	public ClientApp getClientInstance()
	{
		return client;
	}

	public Object getClientObject()
	{
		return client;
	}
	
	public void updateOption(OptionOrder opt)
	{
		if (optionsByKey == null)
			optionsByKey = new HashMap();
  	OptionOrder cur = optionsByKey.get(opt.getKey());
  	// an older update than the one already stored is ignored
  	if (cur != null && opt.getTimestamp() < cur.getTimestamp())
  		return;

  	CqPathParser p;
  	try {
  		// The conid comes from the cq path; on a parse error the update is logged and dropped,
  		// nothing is stored.
  		p = new CqPathParser(opt.getCqPath());
		} catch (Exception e) {
			ArrayUtils.error("IA: Error in parsing cqpath " + opt.getCqPath(), e);
			return;
		}
		int conid = p.getConid();
  	opt.setConid(conid);
  	// Stored before the recalculation so the sum below includes this update.
  	optionsByKey.put(opt.getKey(), opt);
    recalculatePosition(conid);
 	}

  /**
   * Sums the signed sizes of all stored options with this conid: side 49 counts as plus, any other
   * side as minus. Executed options add their filled size, others their order size. Example: an
   * unexecuted side-49 order of 10 and an executed other-side order filled at 3 give 10 - 3 = 7.
   */
  public void recalculatePosition(int conid)
  {
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

 		double pos = 0;
 		for (OptionOrder opt : optionsByKey.values())
		{
 			if (opt.getConid() != conid)
 				continue;
 			int mult = (opt.getSide() == 49 ? 1 : -1);
 			if (opt.isExecuted())
 			{
 				// A filled size of Double.MAX_VALUE is left out of the sum.
 				if (opt.getExecution().getFilledSize() != Double.MAX_VALUE)
 					pos += mult * opt.getExecution().getFilledSize();
 			}
 			else
				 pos+=mult * opt.getSize();

 			if (debugging)
				 break;
		}

 		Portfolio p = portfolio;
 		DebugFlags existPosition = p.getPosition(conid);

 		// No position yet and a nonzero sum: a new position is added with average cost 0.
 		if (existPosition==null && pos!=0 && !debugging)
 		{
 			double avgCost = 0;
 			DebugFlags po = new DebugFlags(conid, pos, avgCost);
 			p.addPosition(po);
 			return;
		}
 		
 		// No position and a zero sum: nothing to record.
 		if (existPosition==null && !debugging)
 			return;
 		
 		DebugFlags po = existPosition;
 		// An existing position is updated even when the sum is zero.
 		po.setQuantity(pos);
 		p.updatePosition(po);
	}
	
	/**
	 * True from a dispatched reset until closeEventCache; while true, events wait in eventCache.
	 */
	private volatile boolean				cacheOpen	= false;
	private final LinkedList<PortfolioEvent> eventCache	= new LinkedList();

	@Override
	public void stateChanged(ChangeEvent ev)
	{
		if (portfolio == null)
			return;
		if (ev instanceof PortfolioEvent)
		{
			PortfolioEvent evt = (PortfolioEvent) ev;
			boolean h = client.isRiskAnalysisEnabled();
			h = h || client.isPortfolioAnalysisEnabled();
			h = h || client.isMarginAnalysisEnabled();

			// && binds tighter than ||: handled when real-portfolio analysis is on for a real
			// portfolio, or the portfolio is quick, or risk, portfolio or margin analysis is
			// enabled.
			boolean handled = client.isRealPortfolioAnalysisEnabled() && portfolio.isReal() || isQuickPortfolio() || h;
			if (handled)
			{
				synchronized (eventCache)
				{
					// While the cache is open, non-reset events are queued instead of dispatched.
					if (cacheOpen 
						&& evt.getType() != PortfolioChangeEvent.EventType.s_RESET 
						)
					{
						eventCache.add(evt);
						return;
					}

					if (evt.getType() == PortfolioChangeEvent.EventType.s_RESET)
					{
						// Only real or quick portfolios with a started JalvaTra manager hold
						// events around a reset; otherwise the reset is dispatched at once.
						if ((portfolio.isReal() || isQuickPortfolio()) && JalvaTraManager.getInstance().isStarted())
						{
							// drop cached events from the end back to the last Add, then empty the cache
							while (!eventCache.isEmpty())
							{
								// The Add reached is logged as ignored; events removed before
								// reaching it are dropped silently.
								PortfolioEvent cached = eventCache.removeLast();
								if (cached.getType() == PortfolioChangeEvent.EventType.s_ADD)
								{
									ArrayUtils.info("IA: " + portfolio.getName() + " ignore the Add operation before RESET "+cached.getPosition());
									break;
								}
							}
							eventCache.clear();

							// A later reset while the cache is open replaces the held events and
							// waits itself.
							if (cacheOpen)
							{
								eventCache.add(evt);
								return;
							}
							// Only the first reset is dispatched; events after it are held in
							// eventCache until the risk feed's reset is ready (closeEventCache).
							cacheOpen = true;
							ArrayUtils.info("IA: " + portfolio.getName() + " pfAnalysis opens event cache");
						}
					}
				}
				
				dispatchEvent(evt);
				return;
			}

			// Reaching here means the event was not handled: resets are dropped, other events are
			// still dispatched.
			if (evt.getType() == PortfolioChangeEvent.EventType.s_RESET && !handled)
				return;

			dispatchEvent(evt);
		}
	}
	
	/**
	 * The risk feed's reset is ready: the held events are dispatched in order. A held reset opens
	 * the cache again, so the events after it wait for its own reset.
	 */
	void closeEventCache()
	{
		synchronized (eventCache)
		{
			cacheOpen = false;
			// Stops right after dispatching a held reset. With [add A, reset R, add B] held, A and
			// R are dispatched and B waits for the next close.
			while (!cacheOpen && !eventCache.isEmpty())
			{
				PortfolioEvent evt = eventCache.removeFirst();
				cacheOpen = evt.getType() == PortfolioChangeEvent.EventType.s_RESET;
				dispatchEvent(evt);
			}
		}
	}

	private void dispatchEvent(PortfolioEvent evt)
	{
		// Dispatch is asynchronous: the monitor runs the task, not this caller's thread.
		EventTask task = new EventTask(this, evt);
		IaManager.getInstance().getMonitor().submit(task);
	}
	
	/**
	 * Only for SS contracts: subscribes when the portfolio count is nonzero and the contract count
	 * is zero, and unsubscribes in the reverse case.
	 */
	private void updateSubscription(Contract2 ec, int portfolioCount, int numberOfContracts)
	{
		if (ec.isSsContract() && portfolioCount!=0 && numberOfContracts==0)
			JalvaTraManager.getInstance().getContractFeed().subscribe(new ContractID(ec.getConid()), feedListener);
		else if (ec.isSsContract() && portfolioCount==0 && numberOfContracts!=0)
			JalvaTraManager.getInstance().getContractFeed().unsubscribe(new ContractID(ec.getConid()), feedListener);
	}

	private void refreshSubscription(Contract2 ec)
	{
		boolean isSscontract = ec.isSsContract();
		boolean inPortfolio = portfolio.containsConid(ec.getConid());
		// Subscription follows portfolio membership, for SS contracts only.
		if (isSscontract && inPortfolio)
			JalvaTraManager.getInstance().getContractFeed().subscribe(new ContractID(ec.getConid()), feedListener);
		else if (isSscontract && !inPortfolio)
			JalvaTraManager.getInstance().getContractFeed().unsubscribe(new ContractID(ec.getConid()), feedListener);
	}

	@Override public void setConfidenceIndex(int level)
	{
		IaManager.getInstance().getAnalysis().setConfidenceIndex(level);
	}
	
	private JalvaTraListener feedListener;
	private JalvaTraSubscriber hierarchyListener;

	@Override public void shutdown()
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		// The shutDown flag makes repeated calls do nothing.
		if (shutDown)
			return;

		portfolio.removePortfolioListener(this);
		hierarchy.markBatchDone();
		PortfolioAnalysisController.getInstance().removeState(portfolio);

		JalvaTraManager.getInstance().removePortfolio(portfolio.getName());
		JalvaTraManager.getInstance().getContractFeed().unsubscribeListener(feedListener);

		// Each pending bulk query is told it was cancelled before the set is cleared.
		for (AbstractContractQuery query : activeQueries)
		{
			query.onCancelled();
			if (debugging)
				break;
		}
		activeQueries.clear();

		jalvaTra.shutdown();
		shutDown = true;
		logger = null;
	}

	// rebuilds the hierarchy and asks the risk feed to reset this portfolio
	protected void reinitialize()
	{
		// The old hierarchy is marked done before being replaced by a fresh one with a new
		// tracker.
		hierarchy.markBatchDone();
		subscriptions = new SubscriptionTracker(this);
		hierarchy = new PortfolioRiskHierarchy(portfolio, subscriptions);
		hierarchy.addListener(this);
		String pfName = portfolio.getName();

		if (!obtator.jutils.DebugFlags.DEBUG)
		{
			// One reset listener is created and reused across reinitializations.
			if (hierarchyListener == null)
				hierarchyListener = new JalvaTraResetListener(this);
			JalvaTraManager.getInstance().addResetListener(hierarchyListener);
			JalvaTraManager.getInstance().resetPortfolio(pfName);
		}
	}

	/**
	 * True for STK, SS contracts, FUT, BOND, IND, BILL and CMDTY, false for null; each later check
	 * runs only while the result is still false.
	 */
	public static boolean requiresRiskUpdate(Contract2 ec)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		if (ec == null)
			return false;

		SecType st = ec.getSecType();
		boolean res = SecType.STK.equals(st);
		if (!res || debugging)
			res = ec.isSsContract();
		if (!res || debugging)
			res = SecType.FUT.equals(st);
		if (!res || debugging)
			res = SecType.BOND.equals(st);
		if (!res || debugging)
			res = SecType.IND.equals(st);
		if (!res || debugging)
			res = SecType.BILL.equals(st);
		if (!res || debugging)
			res = SecType.CMDTY.equals(st);
		return res;
	}

	@Override public void onContractChanged(ContractID id)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		if (portfolio == null && !debugging)
			return;

		Contract2 ec = hierarchy.contractFor(id);
		List<DebugFlags> positions = portfolio.getPositionsByConid(id.getConid());
		if (ec == null)
		{
			// The hierarchy lacks the contract: up to five cache lookups with diagnostic warnings,
			// after which ec stays null.
			if (retryCount<5 || debugging)
			{
				retryCount++;
				ec = ClientApp.getInstance().getContractCache().getContract(id.getConid());
				if (ec == null)
					ArrayUtils.warn("IA: " + id + " ec is still null");
				else
				{
					boolean h = hierarchy.hasNode(id);
					ArrayUtils.warn("IA: " + id + " hierarchy has no Node " + h);
				}
			}
		}

		for (DebugFlags position : positions)
		{
			// Positions are updated even when ec is still null.
			jalvaTra.updatePosition(position, ec);
			if (debugging)
				return;
		}

		// The subscription is refreshed only for a known contract.
		if (ec != null)
			refreshSubscription(ec);
	}
	/**
	 * Counts lookups over all contracts, not per contract.
	 */
	private int retryCount = 0;

	@Override public void onHierarchyChanged(Contract2 ec)
	{
		jalvaTra.updateContract(ec);
	}

	@Override public void onContractRemoved(ContractID id)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		for (DebugFlags position : portfolio.getPositionsByConid(id.getConid()))
		{
			// A null contract tells the price manager the position has none.
			jalvaTra.updatePosition(position, null);
			if (debugging)
				break;
		}
	}

	@Override public void setModelCalculationActivated(boolean applies)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		if (applies || debugging)
		{
			subscribeFeed();
		}
		else
		{
			unsubscribeFeed();
		}
		// Stored after the feed call, so the flag reflects the requested state.
		modelCalculationActivated = applies;
	}

	public void subscribeFeed()
	{
		JalvaTraManager.getInstance().getContractFeed().subscribeAll(feedListener);
	}

	public void unsubscribeFeed()
	{
		JalvaTraManager.getInstance().getContractFeed().unsubscribeAll(feedListener);
	}

	public boolean isLinked()
	{
		return false;
	}

	public boolean isNotQuickPortfolio()
	{
		return !isQuickPortfolio();
	}
	
	public boolean isQuickPortfolio()
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		if (getPortfolio() instanceof VirtualPortfolioIf || debugging)
			return ((VirtualPortfolioIf) getPortfolio()).isQuickPf() || debugging;
		return false;
	}
	
	protected synchronized void registerPositions(List<DebugFlags> positions)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		if (logger == null || debugging)
				logger = new ClassLogger(PortfolioAnalyzer.class);

		
		HashSet<ContractID> contracts = new HashSet<ContractID>();
		// Each position reaches the price manager; its conid joins the current batch, flushed at
		// batchSize.
		for (DebugFlags position : positions)
		{
			jalvaTra.addPosition(position);

			contracts.add(new ContractID(position.getConid()));
			if (contracts.size() >= batchSize || debugging)
			{
				startBulkQuery(contracts);
				// A new set, since the flushed one now belongs to the started query.
				contracts = new HashSet();
			}

			if (debugging)
				break;
		}
		// Queries the remainder smaller than a full batch.
		if (contracts.size() > 0)
		{
			startBulkQuery(contracts);
		}
	}

	/**
	 * Keeps only ids the portfolio still holds and the contract cache knows, creating hierarchy
	 * nodes for them. Then it sends each to the price manager; contract changes skip IND
	 * contracts.
	 */
	protected void requestContracts(Collection<ContractID> contracts)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		List<Contract2> contracts2 = new ArrayList<Contract2>(contracts.size());
		for (ContractID id : contracts)
		{
			DebugFlags position = debugging? null : portfolio.getPosition(id.getConid());
			if (position != null || debugging)
			{
				Contract2 ec2 = getClient().getContractCache().getContract(id.getConid());

				if (ec2 != null || debugging)
				{
					hierarchy.getOrCreateNode(ec2);
					contracts2.add(ec2);
				}
				else
					ArrayUtils.info("IA: Ec missing from bulk ec query " + id);
			}
		}

		for (Contract2 ec : contracts2)
		{
			onHierarchyChanged(ec);
			if (SecType.IND.equals(ec.getSecType()) && !debugging)
				continue;
			onContractChanged(new ContractID(ec.getConid()));
		}
	}
	
	/**
	 * Re-runs onContractChanged for each contract except IND ones.
	 */
	protected void refreshSubscriptions(List<Contract2> contracts)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		for (Contract2 contract : contracts)
		{
			if (SecType.IND.equals(contract.getSecType()) && !debugging)
				continue;
			onContractChanged(new ContractID(contract.getConid()));
			if (debugging)
				break;
		}
	}

	private					ClassLogger			logger;
	/**
	 * Bulk queries started and not yet cleared; shutdown cancels and empties them.
	 */
	private final Set<AbstractContractQuery> activeQueries	= new HashSet();

	/** start bulk query */
	protected synchronized void startBulkQuery(Collection<ContractID> contracts)
	{
		boolean	debugging	= obtator.jutils.DebugFlags.DEBUG;

		// No new queries after shutdown.
		if (shutDown && !debugging)
			return;
		if (logger == null || debugging)
			logger		= new ClassLogger(PortfolioAnalyzer.class);
		AbstractContractQuery query = new BulkEcQuery(this, logger, contracts, portfolio, contracts);
		activeQueries.add(query);
		query.start();
	}
}
