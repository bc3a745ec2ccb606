package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class PositionHierarchy$VarPortfolio implements VarPortfolioIf {
	/**
	 * Synchronized map so positions may be read and written from several threads per call.
	 */
	private final Map<ContractID, PositionIf> positions = Collections.synchronizedMap(new HashMap<ContractID, PositionIf>());

	private final String scenarioId;
	
	public PositionHierarchy$VarPortfolio(String scenarioId) {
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
