/*
 * Base for contract sources backed by a configuration's ArQuoteElements. Every ElementSource call
 * goes to getContracts() or setContract, and subclasses supply the list, the replacement and
 * spreads.
 */
package feature.company.fundamentals.logic;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * A contract source kept in some configuration: the combo box's calls go to the configuration's
 * contract list.
 */
public abstract class BaseContractSource implements ContractSource {

	public abstract ArQuoteElements getContracts();

	/** Puts the contract in place of the element. */
	public abstract void setContract(Object element, Contract2 contract);

	public abstract void addElement(QuoteElement element);

	@Override
	public abstract void addSpread(CustomSpread spread);

	@Override
	public ArQuoteElements getElements() {
		return getContracts();
	}

	@Override
	public void removeElement(QuoteElement element) {
		// The element is removed from whatever list getContracts() returns, so that must be the
		// configuration's own list for the removal to last.
		getContracts().remove(element);
	}

	/**
	 * The typed contract replaces the selected element through setContract instead of being
	 * appended, unlike QuoteElementsProvider, which adds a new element.
	 */
	@Override
	public void addContract(QuoteElement selected, Contract2 contract) {
		setContract(selected, contract);
	}
}
