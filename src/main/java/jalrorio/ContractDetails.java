/*
 * Wraps a contract definition as an entry of a combo template's choice.
 */
package jalrorio;

import elrelin.ContractDefinition;

/** A contract offered in a combo template's choice; NONE is the "nothing chosen" entry. */
public class ContractDetails {
	/**
	 * Shared entry with no definition, shown as an empty string.
	 */
	public static final ContractDetails NONE = new ContractDetails(null);

	private final ContractDefinition m_definition;

	public ContractDetails(ContractDefinition definition) {
		m_definition = definition;
	}

	public ContractDefinition getDefinition() {
		return m_definition;
	}

	@Override
	public String toString() {
		// A choice box lists the entry by its exchange.
		return m_definition == null ? "" : m_definition.getExchange();
	}
}
