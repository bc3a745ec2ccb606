/*
 * Contract lookups keyed by conid and scenario id. getContractParam takes no scenario, so a
 * contract's parameters are the same in every scenario.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

/**
 * Where a pricescan environment reads what it knows of a contract in a scenario: its parameters,
 * its primary underlying, its price and its price scan.
 */
public interface ContractSourceIf {

	/** The primary underlying of the contract and its ratio, or null when it has none. */
	PriceVarianceRelation getPrimaryInfo(ContractID conId, String scenarioId);

	/** A text describing the contract in the scenario, for logs. */
	String getDebugStringForContract(ContractID conId, String scenarioId);

	/** True when the contract's category has no valid price in the scenario. */
	boolean isPriceInvalidCategory(ContractID contract, String scenarioId);

	/** The contract's parameters, or null when they are not known. */
	ContractParameterIf getContractParam(ContractID contract);

	/**
	 * A boxed Double, so an implementation can return null when it has no price.
	 */
	Double getPrice(ContractID conId, String scenarioId);

	/**
	 * isDynamic lets callers ask for a dynamic handle, but the aggregated task's implementation
	 * ignores it.
	 */
	TheoreticalPriceSet getPriceScanHandle(ContractID conId, String scenarioId, boolean isDynamic);
}
