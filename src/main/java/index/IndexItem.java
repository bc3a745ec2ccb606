/*
 * Holds an index's symbol, description and contract definition, all fixed by the constructor.
 */
package index;

import elrelin.ContractDefinition;

/**
 * An index a chart can show: its symbol, its description and the definition of its contract
 * (null while the contract is not known).
 */
public class IndexItem
{
	private final String symbol;
	private final String description;
	private final ContractDefinition details;

	public IndexItem( String symbol, String description, ContractDefinition details) {
		this.symbol = symbol;
		this.description = description;
		this.details = details;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getDescription() {
		return description;
	}

	public ContractDefinition getDetails() {
		return details;
	}

	@Override
	public String toString() {
		return symbol;
	}
}
