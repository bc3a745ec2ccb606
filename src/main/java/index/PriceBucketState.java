/*
 * Wraps the contract definition of one index member; IndexService keeps its member lists as lists
 * of these.
 */
package index;

import elrelin.ContractDefinition;

/**
 * One member of an index: the definition of the member contract.
 */
public class PriceBucketState
{
	private final ContractDefinition contract;

	public PriceBucketState( ContractDefinition contract) {
		this.contract = contract;
	}

	public ContractDefinition getContract() {
		return contract;
	}
}
