/*
 * Runs the client's risk feed as one singleton: a single daemon thread runs every queued task in
 * order, and post, submit and execute all queue to it the same way. Subscriptions, scenarios,
 * positions by contract, underlying prices and related data sit in concurrent maps, so the feed
 * thread can change them while other threads read them. Some methods (createJalvaTra,
 * subscribeContract, createRiskPosition, releasePosition) change these maps directly on the
 * caller's thread. Position observers hear of resolved, changed, removed and unresolved positions
 * on whatever thread calls the publish and notify methods.
 */
package jalvatra.portfolio;

import app.risk.PortfolioAnalyzer;

import calvarel.ia.TheoreticalPriceSet;

import com.ib.jolt.ref.Volatility;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * The risk feed: keeps one subscription for each analysed portfolio (and each scenario), the risk
 * positions by contract, the underlying prices of each portfolio, betas, extended attributes and
 * theoretical prices, and tells the position observers how positions resolve. All its state is
 * changed on its own thread (post, submit, execute); the queries read it from any thread.
 */
public class JalvaTraManager {
	/** Test switches that run the code paths without their checks (0 = normal). */
	public static int guard;
	public static int flag;

	private static final JalvaTraManager INSTANCE = new JalvaTraManager();

	/**
	 * One daemon thread, so tasks never overlap, and the JVM can exit while tasks are still
	 * queued.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor( r -> {
		Thread t = new Thread( r, "IA risk feed");
		t.setDaemon( true);
		return t;
	});
	private final JalvaTraFlags flags = new JalvaTraFlags();
	/**
	 * Shares this manager's flags, so the pricing feed sees the same active and pricing state.
	 */
	private final PricingSubscriptionManager contractFeed = new PricingSubscriptionManager( flags);
	private final Map<String, PortfolioSubscription> subscriptions = new ConcurrentHashMap<String, PortfolioSubscription>();
	private final Map<String, LegendBox> scenarios = new ConcurrentHashMap<String, LegendBox>();
	private final Map<String, LegendBox> entries = new ConcurrentHashMap<String, LegendBox>();
	/**
	 * Synchronized wrappers: single calls are atomic, but iterating the set needs the set's own
	 * lock.
	 */
	private final Set<String> activeNames = Collections.synchronizedSet( new HashSet<String>());
	/**
	 * positionMap keeps the latest RiskPosition made for each contract, while positionsByContract
	 * keeps all of them.
	 */
	private final Map<ContractID, RiskPosition> positionMap = new ConcurrentHashMap<ContractID, RiskPosition>();
	private final Map<ContractID, List<RiskPosition>> positionsByContract = new ConcurrentHashMap<ContractID, List<RiskPosition>>();
	private final Map<ContractID, RiskPosition> betaPositions = new ConcurrentHashMap<ContractID, RiskPosition>();
	private final Map<String, UnderlyingPrices> underlyingPrices = new ConcurrentHashMap<String, UnderlyingPrices>();
	private final Map<String, UnderlyingPrices> underlyingsByScenario = new ConcurrentHashMap<String, UnderlyingPrices>();
	private final Map<Object, Object> extAttrMaps = new ConcurrentHashMap<Object, Object>();
	private final Map<ContractID, TheoreticalPriceSet> theoreticalPrices = new ConcurrentHashMap<ContractID, TheoreticalPriceSet>();
	private final Map<ContractID, String> unresolved = new ConcurrentHashMap<ContractID, String>();
	private final Set<ContractID> readyContracts = Collections.synchronizedSet( new HashSet<ContractID>());
	private final List<RiskPositionObserverITF> observers = new CopyOnWriteArrayList<RiskPositionObserverITF>();
	private final List<JalvaTraSubscriber> resetListeners = new CopyOnWriteArrayList<JalvaTraSubscriber>();
	private final Map<String, String> accountCurrencies = new ConcurrentHashMap<String, String>();
	/**
	 * Written by setVolatilityUnit from any thread and read without a lock.
	 */
	private volatile Volatility.VolUnit volUnit = Volatility.VolUnit.PerYear;
	private volatile boolean started;

	public static JalvaTraManager getInstance() { return INSTANCE; }

	// ---- the feed's thread
	public void post( Runnable task) { executor.execute( task); }
	public void submit( Runnable task) { executor.execute( task); }
	public void execute( Runnable task) { executor.execute( task); }

	// ---- life cycle
	public void start() {
		// started changes at once, while the enabled flag changes only when the posted
		// ClearFlagTask runs on the feed thread.
		started = true;
		flags.setEnabled( true);
		ArrayUtils.log( "IA: risk feed started");
	}

	public void stop() {
		started = false;
		flags.setEnabled( false);
		// Cleared on the feed thread, so it runs after the tasks already queued. Positions, prices
		// and ready contracts are left as they are.
		post( () -> {
			subscriptions.clear();
			scenarios.clear();
			activeNames.clear();
		});
		ArrayUtils.log( "IA: risk feed stopped");
	}

	public boolean isStarted() { return started; }
	public JalvaTraFlags getJalvaTra() { return flags; }
	public PricingSubscriptionManager getContractFeed() { return contractFeed; }

	// ---- portfolios
	/** Starts the feed of an analysed portfolio on the feed's thread (PortfolioStartTask). */
	public void startPortfolio( String name, PortfolioAnalyzer portfolio) {
		post( new PortfolioStartTask( this, name, portfolio));
	}

	public void registerPortfolio( String name) { contractFeed.addPortfolio( name); }

	/** The price manager of an analysed portfolio; its subscription is kept under the portfolio's name. */
	public JalvaTraPriceMgr createPriceMgr( PortfolioAnalyzer portfolio) { return createJalvaTra( portfolio); }

	public RowFilter createJalvaTra( PortfolioAnalyzer portfolio) {
		// Runs on the calling thread, not posted. A second analyser whose portfolio has the same
		// name replaces the first subscription.
		PortfolioSubscription subscription = new PortfolioSubscription( portfolio);
		subscriptions.put( portfolio.getPortfolio().getName(), subscription);
		return subscription.getHedgeManager();
	}

	public void removePortfolio( String name) {
		// Posted, so it runs after any start or subscribe tasks already queued for the same name.
		post( () -> {
			subscriptions.remove( name);
			activeNames.remove( name);
			underlyingPrices.remove( name);
			contractFeed.removePortfolio( name);
		});
	}

	/** Resets the portfolio's account on the feed's thread, then tells the reset listeners. */
	public void resetPortfolio( String name) {
		post( () -> {
			PortfolioSubscription s = subscriptions.get( name);
			// Copies the store's positions before removing them. The reset listeners are told even
			// when no subscription exists under the name.
			if (s != null)
				for (RiskPositionImpl rp : new ArrayList<RiskPositionImpl>( s.getPositionStore().getAllPositions()))
					s.getPositionStore().removePosition( rp);
			for (JalvaTraSubscriber l : resetListeners)
				l.onJalvaTraAcctResetReady();
		});
	}

	public void addResetListener( JalvaTraSubscriber l) {
		// Duplicates are ignored, so each listener hears of each reset once.
		if (!resetListeners.contains( l))
			resetListeners.add( l);
	}

	public void addRiskPositionObserver( RiskPositionObserverITF o) {
		// Null and duplicate observers are ignored.
		if (o != null && !observers.contains( o))
			observers.add( o);
	}

	/** Resubscribes every portfolio's contracts (a real portfolio started). */
	public void resubscribeAll() {
		// Loops over a copy of the names so concurrent changes to the map do not disturb it.
		// Everything here runs on the calling thread.
		for (String name : new ArrayList<String>( subscriptions.keySet()))
			contractFeed.addPortfolio( name);
		refresh();
	}

	/** Asks every portfolio's underlying prices to take the current contracts again. */
	public void refresh() { contractFeed.refreshPortfolios(); }
	public void refreshPrices() { refresh(); }
	public void refreshPriceScans() { refresh(); }

	// ---- contracts and positions
	public void subscribeContract( ContractID cid, String portfolio) {
		// An unknown portfolio name only clears the ready mark. Otherwise the contract joins the
		// subscription's set at once, and the hedge manager resolves it later on the feed thread.
		PortfolioSubscription s = subscriptions.get( portfolio);
		if (s != null) {
			s.getContractIds().add( cid);
			if (s.getHedgeManager() != null)
				post( () -> s.getHedgeManager().resolvePending( cid));
		}
		// The contract counts as not ready until markReady names it again.
		readyContracts.remove( cid);
	}

	public void subscribePosition( Contract2 position, String portfolio) {
		subscribeContract( new ContractID( position.getConid()), portfolio);
	}

	/** A contract the bulk query could not resolve: remembered and told to the observers. */
	public void reportUnresolved( ContractID cid, String reason, String portfolio) {
		unresolved.put( cid, reason);
		Map<ContractID, String> items = new HashMap<ContractID, String>();
		items.put( cid, reason);
		for (RiskPositionObserverITF o : observers)
			o.onPositionsResolveFailed( items, portfolio);
	}

	/** Contracts whose covariance data is loaded: ready for the risk values. */
	public void markReady( Collection<?> contracts) {
		for (Object c : contracts)
			readyContracts.add( c instanceof ContractID ? (ContractID) c : new ContractID( ((Number) c).intValue()));
		post( this::refresh);
	}

	/** Contracts whose dividends or parameters changed: their risk is computed again. */
	public void refreshContracts( Collection<?> contractIds) { markReady( contractIds); }

	public boolean isReady( ContractID cid) { return readyContracts.contains( cid); }

	public RiskPosition createRiskPosition( Contract2 position) throws UnsupportedJalvaTraException {
		// Each call makes a new RiskPosition: after two calls for conid 5, positionMap holds the
		// second and positionsByContract holds both.
		RiskPosition rp = new RiskPosition( position);
		ContractID cid = new ContractID( position.getConid());
		positionMap.put( cid, rp);
		// Copy-on-write lists let readers of getRiskPosition iterate while releasePosition removes
		// positions from another thread.
		positionsByContract.computeIfAbsent( cid, k -> new CopyOnWriteArrayList<RiskPosition>()).add( rp);
		return rp;
	}

	/**
	 * Null when no position exists for the contract.
	 */
	public List<RiskPosition> getRiskPosition( ContractID cid) { return positionsByContract.get( cid); }

	/** A position whose price changed: the portfolios holding its contract are priced again. */
	public void updatePrice( PositionHelper ph) {
		// Asks every UnderlyingPrices in the map, including the default one once it has been made.
		for (UnderlyingPrices up : underlyingPrices.values())
			up.refreshPosition( ph.getContractId());
	}

	/** A position that resolved: the observers hear of it. */
	public void publishPosition( PositionHelper ph) { publish( ph.getRiskPosition()); }

	public void publish( RiskPositionITF position) {
		// Each observer gets a one-element list on the caller's thread; notifyChanged and
		// notifyRemoved below follow the same pattern.
		List<RiskPositionITF> list = new ArrayList<RiskPositionITF>();
		list.add( position);
		for (RiskPositionObserverITF o : observers)
			o.onPositionsResolved( list);
	}

	/** A held position changed: the observers hear of its size. */
	public void notifyChanged( RiskPositionITF position) {
		List<RiskPositionITF> list = new ArrayList<RiskPositionITF>();
		list.add( position);
		for (RiskPositionObserverITF o : observers)
			o.onPositionSizesChanged( list);
	}

	/** A position left the portfolio (message: why): the observers hear it cannot resolve. */
	public void notifyRemoved( RiskPositionITF position, String message) {
		ArrayUtils.log( "IA: position removed " + position.getContractId() + " " + message);
		List<RiskPositionITF> list = new ArrayList<RiskPositionITF>();
		list.add( position);
		for (RiskPositionObserverITF o : observers)
			o.onPositionsCannotResolve( list);
	}

	public void removePosition( ContractID cid, String portfolio) {
		// Only the subscription's contract set changes; the position maps keep their entries until
		// releasePosition.
		PortfolioSubscription s = subscriptions.get( portfolio);
		if (s != null)
			s.getContractIds().remove( cid);
	}

	/** The position is no longer held: it leaves the maps by contract. */
	public void releasePosition( PositionHelper ph) {
		ContractID cid = ph.getContractId();
		List<RiskPosition> list = positionsByContract.get( cid);
		if (list != null) {
			list.remove( ph.getRiskPosition());
			// The contract leaves both maps only with its last position; releasing one of several
			// leaves positionMap as it was.
			if (list.isEmpty()) {
				positionsByContract.remove( cid);
				positionMap.remove( cid);
			}
		}
	}

	public void setBeta( ContractID cid, ContractID underlying, double beta) {
		post( new BetaUpdateTask( this, cid, underlying, beta));
	}

	public void setExtendedAttribute( ContractID cid, jalvatra.api.ExtendedAttributeDescriptor attribute, Object value) {
		post( new ExtAttrUpdateTask( this, cid, attribute, value));
	}

	/** Sets a parameter of the contract's risk positions (its price factor, ...). */
	public void setContractParameter( ContractID cid, jalvatra.api.ExtendedAttributeDescriptor<?> parameter, Object value) {
		post( () -> {
			// Runs on the feed thread and skips contracts without positions. The value is set by
			// the parameter's name on every position's contract parameter.
			List<RiskPosition> list = positionsByContract.get( cid);
			if (list != null)
				for (RiskPosition rp : list)
					rp.getContractParameter().setExtAttrByName( parameter.getName(), value);
		});
	}

	public void addTheoreticalPrices( Set<?> priceSets) {
		post( new TheoreticalPriceRefresher( this, priceSets));
	}

	// ---- underlying prices
	public UnderlyingPrices getDefaultUnderlyingPrices() { return getUnderlyingPrices( ""); }

	/** The underlying prices of a portfolio ("" for the default), made on first use. */
	public UnderlyingPrices getUnderlyingPrices( String portfolioId) {
		// computeIfAbsent with the constructor that takes the id, so concurrent first calls for
		// the same id make and keep one instance.
		return underlyingPrices.computeIfAbsent( portfolioId, UnderlyingPrices::new);
	}

	public Map<String, UnderlyingPrices> getUnderlyingsByScenario() { return underlyingsByScenario; }

	// ---- scenarios
	public void subscribeOSA( jalvatra.api.CustomScenarioITF s, String scenarioId, Set<?> contractIds, boolean log, long interval) {
		post( new ScenarioSubscribeTask( this, s, scenarioId, contractIds, log, interval));
	}

	public void unsubscribeOSA( String scenarioId) { post( new ScenarioRemoveTask( this, scenarioId)); }

	// ---- accounts
	public void setCashBalance( String account, Currency cu, double amount) {
		post( new AccountCurrencyTask( this, account, cu, amount));
	}

	public Volatility.VolUnit getVolatilityUnit() { return volUnit; }

	public Map<String, PortfolioSubscription> getSubscriptions() { return subscriptions; }

	/** The contract's description for the price check log. */
	public String getDescription( jclient.ContractEntry ec) { return ec == null ? "" : ec.getContract().getDescription(); }

	// ---- accessors for the feed's tasks
	static Map getQSubscriptions( JalvaTraManager m) { return m.subscriptions; }
	/**
	 * getQSubscriptions, subscriptionsOf and getSubscriptions all hand out the same live
	 * subscriptions map as a raw Map, as do the other accessors for their own maps.
	 */
	static Map subscriptionsOf( JalvaTraManager m) { return m.subscriptions; }
	static Map getSubscriptions( JalvaTraManager m) { return m.subscriptions; }
	static Map getQScenarios( JalvaTraManager m) { return m.scenarios; }
	static Map getEntries( JalvaTraManager m) { return m.entries; }
	static Collection<String> getQActiveName( JalvaTraManager m) { return m.activeNames; }
	static Map getPositionMap( JalvaTraManager m) { return m.positionMap; }
	static Map getBetaPositions( JalvaTraManager m) { return m.betaPositions; }
	static Map getUnderlyingPrices( JalvaTraManager m) { return m.underlyingPrices; }
	static Map getExtAttrMaps( JalvaTraManager m) { return m.extAttrMaps; }

	static void registerTps( JalvaTraManager m, TheoreticalPriceSet tps) {
		m.theoreticalPrices.put( tps.getConid(), tps);
	}

	static void setVolatilityUnit( JalvaTraManager m, Volatility.VolUnit vu) {
		m.volUnit = vu;
		// The field changes at once for readers, and the VolUnitUpdateTask follows later on the
		// feed thread.
		m.post( new VolUnitUpdateTask( m, vu));
	}
}
