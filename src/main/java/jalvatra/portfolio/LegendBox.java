/*
 * Ties a custom scenario into the risk feed as a RowFilter hung under an analysed portfolio's
 * subscription. The constructor takes the parent subscription from the manager's subscription map.
 * subscribe then builds the scenario's own subscription, registers this instance with the manager
 * and the parent, and adds the scenario's contract ids. close disposes the instance and then
 * undoes those registrations. active and stamp are volatile, so other threads read their latest
 * values without locking.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Iterator;
import java.util.Set;

import jalvatra.api.AccountITF;
import jalvatra.api.CustomScenarioITF;
import jutils.ArrayUtils;

/**
 * The risk feed of a custom scenario: its own portfolio under the analysed portfolio's root, with
 * the scenario's underlying prices.
 */
public class LegendBox extends RowFilter implements ScenarioPortfolio {
	private final CustomScenarioITF scenario;
	private final String scenarioId;
	private final Set<?> contractIds;
	private final boolean log;
	private final long interval;
	private PortfolioSubscription own;
	private volatile boolean active;
	private volatile long stamp;

	LegendBox( JalvaTraManager owner, CustomScenarioITF scenario, String scenarioId, Set<?> contractIds, boolean log, long interval) {
		super( owner, parentOf( owner), scenarioId);
		this.scenario = scenario;
		this.scenarioId = scenarioId;
		this.contractIds = contractIds;
		this.log = log;
		this.interval = interval;
	}

	// guess: a scenario hangs under the first analysed portfolio
	private static PortfolioSubscription parentOf( JalvaTraManager owner) {
		// Takes whichever subscription the map yields first; the map's own ordering decides which
		// one that is.
		Iterator<?> it = JalvaTraManager.getSubscriptions( owner).values().iterator();
		// With no analysed portfolio there is nothing to hang the scenario under, so construction
		// fails with IllegalStateException.
		if (!it.hasNext())
			throw new IllegalStateException( "no portfolio is analysed");
		return (PortfolioSubscription) it.next();
	}

	/** The analysed portfolio's subscription the scenario hangs under. */
	public PortfolioSubscription getSubscription() { return subscription; }
	public PortfolioSubscription getScenarioSubscription() { return own; }
	public AccountITF getAccount() { return subscription.getAccount(); }
	public String getName() { return scenarioId; }
	@Override
	public String getScenarioId() { return scenarioId; }
	public boolean isActive() { return active; }
	public long getStamp() { return stamp; }
	public void touch( long stamp) { this.stamp = stamp; }

	/** Makes the scenario's portfolio and subscribes its contracts. */
	public void subscribe() {
		// The subscription is created here rather than in the constructor, so own stays null until
		// subscribe runs.
		own = new PortfolioSubscription( scenario, this);
		active = true;
		manager.getUnderlyingsByScenario().put( scenarioId, this);
		subscription.addScenario( this);
		// A contract id may come as a ContractID or as a number; a number such as 1234 becomes new
		// ContractID(1234). Anything else fails the cast with ClassCastException.
		for (Object c : contractIds)
			own.getContractIds().add( c instanceof ContractID ? (ContractID) c : new ContractID( ((Number) c).intValue()));
		if (log)
			ArrayUtils.log( "IA: scenario " + scenarioId + " subscribed, " + contractIds.size() + " contracts, every " + interval + " ms");
	}

	public void close() {
		// Cleared first, so isActive already reports false while the instance is disposed and
		// unregistered.
		active = false;
		dispose();
		manager.getUnderlyingsByScenario().remove( scenarioId);
		subscription.removeScenario( this);
	}
}
