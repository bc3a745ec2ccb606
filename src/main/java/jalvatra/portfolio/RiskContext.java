/*
 * Shared context for scenario price scans. It holds a map of position sources by scenario id, a
 * per-contract risk map, the manager's task submission, and change listeners. The source map is a
 * plain HashMap guarded by the instance lock, while the risk map and listener list are concurrent
 * collections used without locking. findPortfolio goes through the locked lookup, then asks the
 * source's owner for its portfolio.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the dynamic price scans of the scenarios work in: each scenario's portfolio and positions,
 * the risk of each contract, the engine's task queue, and who hears that risks changed.
 */
public class RiskContext {
	private final JalvaTraManager manager;
	private final Map<String, PositionSource> sources = new HashMap<>();
	/**
	 * getContractRiskMap returns this field directly, so callers change this same map.
	 */
	private final Map<ContractID, ContractRisk> contractRisks = new ConcurrentHashMap<>();
	/**
	 * Copy-on-write, so listeners can be added or removed while notifyChanged iterates without a
	 * ConcurrentModificationException.
	 */
	private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

	public RiskContext( JalvaTraManager manager) { this.manager = manager; }

	/**
	 * A second source for the same scenario id replaces the first.
	 */
	public synchronized void addPositionSource( String scenarioId, PositionSource source) { sources.put( scenarioId, source); }
	public synchronized void removePositionSource( String scenarioId) { sources.remove( scenarioId); }
	public synchronized PositionSource findPositionSource( String scenarioId) { return sources.get( scenarioId); }

	/** The portfolio of the scenario's positions; null when the scenario is gone. */
	public RiskPortfolio findPortfolio( String scenarioId) {
		PositionSource source = findPositionSource( scenarioId);
		// Null when no source is registered or the source has no owner.
		return source == null || source.getOwner() == null ? null : source.getOwner().getPortfolio();
	}

	public Map<ContractID, ContractRisk> getContractRiskMap() { return contractRisks; }

	public void submit( Runnable task) { manager.submit( task); }

	public void addChangeListener( Runnable listener) { changeListeners.add( listener); }
	public void removeChangeListener( Runnable listener) { changeListeners.remove( listener); }

	public void notifyChanged() {
		// Listeners run in order on the calling thread; one that throws stops the rest.
		for (Runnable l : changeListeners)
			l.run();
	}
}
