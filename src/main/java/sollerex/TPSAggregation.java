/*
 * Holds the contract source and the TPS manager that the price sources read from. getPriceSource
 * wraps them in a TPSAggregationClosure for one scan type. The static accessors are how that
 * closure reaches the two private fields.
 */
package sollerex;

import calvarel.ia.PriceScanIf;

/**
 * Aggregates pricescans from theoretical price sets: each contract's price set is read from the
 * contract source, in the scenario the TPS manager gives for it.
 */
public class TPSAggregation {

	private final ContractSourceIf contractSource;
	private final TPSManagerIf tpsManager;

	public TPSAggregation(ContractSourceIf contractSource, TPSManagerIf tpsManager) {
		this.contractSource = contractSource;
		this.tpsManager = tpsManager;
	}

	/** The price source of the aggregation for one scan type. */
	public PricescanAggregation$PriceSource getPriceSource(PriceScanIf.PriceScanType scanType) {
		// Makes a new closure on every call; nothing is cached.
		return new TPSAggregationClosure(this, scanType);
	}

	static ContractSourceIf contractSourceOf(TPSAggregation aggregation) {
		return aggregation.contractSource;
	}

	static TPSManagerIf tpsManagerOf(TPSAggregation aggregation) {
		return aggregation.tpsManager;
	}
}
