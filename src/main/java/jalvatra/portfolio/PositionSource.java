/*
 * The interface a DynPscanManager uses to reach one scenario's positions: the scenario, each
 * contract's risk, a hook to reprice a contract, and the owning portfolio. RiskContext registers
 * these sources by scenario id.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.CustomScenarioITF;

/** The positions of one scenario (none for the real portfolio) whose price scans a DynPscanManager builds. */
public interface PositionSource {
	/** The scenario the positions are priced in; null for the real portfolio. */
	CustomScenarioITF getScenario();

	/** The risk of the contract's positions; null when none is held. */
	ContractRisk getContractRisk( ContractID conid);

	/** Prices the contract's positions again (their price scan changed). */
	void refresh( ContractID conid);

	/** What the positions belong to. */
	Owner getOwner();

	/** Keeps the portfolio of the positions. */
	interface Owner {
		RiskPortfolio getPortfolio();
	}
}
