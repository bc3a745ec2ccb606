/*
 * Tracks the positions of one analysed portfolio in two stages. applyPosition either resolves a
 * waiting PositionSubscriber or updates the size of a held PositionHelper. hold adds a helper to
 * the contract index and to the pending set, where it stays until its contract has a status.
 * addPosition then moves it out of pending and into the position index, the subscription and the
 * manager's publication. The static accessors give same-package code the maps and sets; updated
 * positions collect in a set that fireChanges drains in one pass.
 */
package jalvatra.portfolio;

import app.risk.DebugFlags;
import app.risk.PortfolioAnalyzer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PositionStatus;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The risk feed of an analysed portfolio as its positions come: positions wait (pending) until
 * their contract's risk is known, then go into the portfolio's store; the pricing service's status
 * of each contract is kept.
 */
public class RowFilter extends JalvaTraPriceMgr {
	private final Map<ContractID, PositionStatus> status = new ConcurrentHashMap<ContractID, PositionStatus>();
	private final Map<PositionKey, PositionSubscriber> pending = new ConcurrentHashMap<PositionKey, PositionSubscriber>();
	private final ColumnIds<PositionHelper> contracts = new ColumnIds<PositionHelper>();
	private final Set<PositionHelper> pendingItems = new HashSet<PositionHelper>();
	private final Set<PositionHelper> updated = new HashSet<PositionHelper>();
	private final Map<Object, Object> attributeHolders = new ConcurrentHashMap<Object, Object>();
	private volatile boolean disposed;

	public RowFilter( JalvaTraManager manager, PortfolioAnalyzer portfolio, PortfolioSubscription subscription) {
		// A null analyzer gives the feed an empty name.
		super( manager, portfolio, subscription, portfolio == null ? "" : portfolio.getPortfolio().getName());
	}

	RowFilter( JalvaTraManager manager, PortfolioSubscription subscription, String name) {
		super( manager, null, subscription, name);
	}

	public RowFilter( PortfolioAnalyzer portfolio, PortfolioSubscription subscription) {
		this( JalvaTraManager.getInstance(), portfolio, subscription);
	}

	/** A position came again: a waiting one is resolved, a held one takes its new size. */
	public void applyPosition( DebugFlags position) {
		// Pending subscribers are looked up first, so a position still waiting is never treated as
		// a size update.
		PositionKey key = new PositionKey( position);
		PositionSubscriber s = pending.get( key);
		if (s != null) {
			// A subscriber that cannot resolve yet stays in the map and is tried again on the next
			// update or resolvePending.
			if (s.resolve())
				pending.remove( key);
			return;
		}
		PositionHelper ph = contracts.getPosition( new PositionKey( position));
		if (ph != null) {
			// The helper is notified right away and is also added to the updated set that
			// fireChanges drains later.
			ph.setPositionSize( BigDecimal.valueOf( position.getSize()));
			markUpdated( this, ph);
			manager.notifyChanged( ph);
		}
	}

	/** The contract was subscribed: the positions waiting for it are resolved (those whose contract is known). */
	public void resolvePending( ContractID cid) {
		// Matches on the conid part of the key only. Removing inside the loop is allowed because
		// ConcurrentHashMap iterators are weakly consistent and never throw
		// ConcurrentModificationException.
		for (Map.Entry<PositionKey, PositionSubscriber> e : pending.entrySet())
			if (e.getKey().conid() == cid.getConid() && e.getValue().resolve())
				pending.remove( e.getKey());
	}

	/** The position's risk is known: it is held and waits for its contract's status. */
	void hold( PositionHelper ph) {
		// The helper goes into pendingItems first. When its contract already has a status,
		// addPosition removes it again and publishes it at once; otherwise it stays pending.
		contracts.add( ph);
		synchronized (pendingItems) { pendingItems.add( ph); }
		if (status.containsKey( ph.getContractId()))
			addPosition( this, ph);
	}

	public void dispose() { disposed = true; }

	static Map<ContractID, PositionStatus> statusOf( RowFilter f) { return f.status; }
	static void putStatus( RowFilter f, ContractID conid, PositionStatus s) { f.status.put( conid, s); }
	static ColumnIds<PositionHelper> contractsOf( RowFilter f) { return f.contracts; }
	static JalvaTraManager getManager( RowFilter f) { return f.manager; }
	/**
	 * Returns null once disposed, so callers going through this accessor stop reaching the manager
	 * after dispose.
	 */
	static JalvaTraManager feedManagerOf( RowFilter f) { return f.disposed ? null : f.manager; }
	/**
	 * Returns the live set, not a copy; this class itself touches it only while holding the set's
	 * lock.
	 */
	static Collection<PositionHelper> getPendingItems( RowFilter f) { return f.pendingItems; }
	static Map<PositionKey, PositionSubscriber> pendingOf( RowFilter f) { return f.pending; }
	/**
	 * Null when the feed was built without an analyzer, as the package-private constructor does.
	 */
	static app.risk.Portfolio portfolioOf( RowFilter f) { return f.analyzer == null ? null : f.analyzer.getPortfolio(); }
	static Map<Object, Object> getAttributeHolders( RowFilter f) { return f.attributeHolders; }
	static boolean isDisposed( RowFilter f) { return f.disposed; }
	static void markUpdated( RowFilter f, PositionHelper ph) { synchronized (f.updated) { f.updated.add( ph); } }

	/** The position's contract has its status: it enters the portfolio and is published. */
	static void addPosition( RowFilter f, PositionHelper ph) {
		// The helper leaves pending before it is indexed, subscribed and published, so a published
		// position is no longer pending.
		synchronized (f.pendingItems) { f.pendingItems.remove( ph); }
		getPositionIndex( f).add( ph);
		f.subscription.addPosition( ph);
		f.manager.publishPosition( ph);
	}

	/** The updated positions are told to the manager once. */
	static void fireChanges( RowFilter f) {
		PositionHelper[] list;
		synchronized (f.updated) {
			// The set is copied and cleared under its lock, and the manager is notified outside
			// the lock. Notifications therefore never hold the lock, and positions marked
			// meanwhile wait for the next call.
			list = f.updated.toArray( new PositionHelper[0]);
			f.updated.clear();
		}
		for (PositionHelper ph : list)
			f.manager.notifyChanged( ph);
	}
}
