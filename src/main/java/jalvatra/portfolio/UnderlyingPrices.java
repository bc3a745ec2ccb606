/*
 * Keeps, for one portfolio or scenario id, the RiskPosition of each underlying, raw contract data
 * from the pricing service and a list of contracts due for repricing. updateContracts stores the
 * data and marks each contract refreshed; takeRefreshed hands the due list out once and empties
 * it. The maps are concurrent, while the refresh list is guarded by its own lock.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The underlying prices of one portfolio (or scenario, by its id; "" for the default): the risk
 * of each underlying contract, with the price scan manager that prices them.
 */
public class UnderlyingPrices {
	private final String portfolioId;
	private final Map<ContractID, RiskPosition> positions = new ConcurrentHashMap<ContractID, RiskPosition>();
	private final Map<ContractID, Object> contracts = new ConcurrentHashMap<ContractID, Object>();
	private final List<ContractID> refreshed = new ArrayList<ContractID>();
	private DynPscanManager priceScanManager;

	/**
	 * A null id becomes "", the default portfolio.
	 */
	public UnderlyingPrices( String portfolioId) { this.portfolioId = portfolioId == null ? "" : portfolioId; }

	public String getPortfolioId() { return portfolioId; }
	public RiskPosition getPosition( ContractID cid) { return positions.get( cid); }
	public void putPosition( RiskPosition p) { positions.put( p.getContractId(), p); }
	public DynPscanManager getPriceScanManager() { return priceScanManager; }
	public void setPriceScanManager( DynPscanManager m) { priceScanManager = m; }

	/** The scenario's own risk of the underlying, made from the real one on first use. */
	public RiskPosition getScenarioUnderlying( RiskPosition underlying) {
		// computeIfAbsent builds the copy once per contract id and returns the same one
		// afterwards. The copy shares the contract and primary underlying with the real position
		// but is given no risk.
		return positions.computeIfAbsent( underlying.getContractId(),
			k -> new RiskPosition( underlying.getContract(), null, underlying.getPrimaryUnderlying()));
	}

	/** The contract's price changed: it is due for pricing again (takeRefreshed). */
	public void refreshPosition( ContractID cid) {
		synchronized (refreshed) {
			// Duplicates are skipped, so a contract refreshed twice before takeRefreshed appears
			// once.
			if (!refreshed.contains( cid))
				refreshed.add( cid);
		}
	}

	/** The contracts whose refresh is due, taken once. */
	public List<ContractID> takeRefreshed() {
		synchronized (refreshed) {
			// Copy and clear happen under one lock, so a contract refreshed during the call lands
			// in the next list and is not lost.
			List<ContractID> l = new ArrayList<ContractID>( refreshed);
			refreshed.clear();
			return l;
		}
	}

	/** The portfolio's contract data from the pricing service (by contract id). */
	@SuppressWarnings("rawtypes")
	public void updateContracts( Map contractData) {
		for (Object o : contractData.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			// Entries keyed by anything other than a ContractID are skipped, and so are null
			// values, which would make the ConcurrentHashMap put throw.
			if (e.getKey() instanceof ContractID && e.getValue() != null) {
				contracts.put( (ContractID) e.getKey(), e.getValue());
				refreshPosition( (ContractID) e.getKey());
			}
		}
	}

	public Object getContractData( ContractID cid) { return contracts.get( cid); }
}
