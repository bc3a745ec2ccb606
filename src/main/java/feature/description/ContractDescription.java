/*
 * Wraps one contract, which may be null, and forwards its symbol, local symbol, exchange and
 * currency, each getter giving null when there is no contract.
 */
package feature.description;

import jclient.Contract2;

/**
 * What the description window is asked to show: a contract, with the fields its short texts are
 * built from. EMPTY stands for no contract.
 */
public class ContractDescription {

	/**
	 * Shared instance with a null contract, so isEmpty is true for it and every getter takes its
	 * no-contract branch.
	 */
	public static final ContractDescription EMPTY = new ContractDescription(null);

	private final Contract2 contract;

	public ContractDescription(Contract2 contract) {
		this.contract = contract;
	}

	public Contract2 getContract() {
		return contract;
	}

	public boolean isEmpty() {
		return contract == null;
	}

	public String getSymbol() {
		return contract == null ? null : contract.getSymbol();
	}

	public String getLocalSymbol() {
		return contract == null ? null : contract.getLocalSymbol();
	}

	public String getExchange() {
		return contract == null ? null : contract.getExchange();
	}

	public String getCurrency() {
		return contract == null ? null : contract.getCurrency();
	}

	/**
	 * Gives an empty string rather than null when there is no contract, so callers such as the
	 * window title in DescriptionFactory can use it directly.
	 */
	public String getText() {
		return contract == null ? "" : contract.getDescription();
	}
}
