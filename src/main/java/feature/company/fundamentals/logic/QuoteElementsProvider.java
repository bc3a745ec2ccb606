/*
 * Adapts an externally kept quote element list to ElementSource: removals go to remove with the
 * element's contract, and typed contracts or spreads become new elements through add.
 */
package feature.company.fundamentals.logic;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * A list of quote elements kept elsewhere (the application's, a chart's), offered to a contract
 * combo box: a typed contract or spread is added as a new element.
 */
public abstract class QuoteElementsProvider implements ElementSource {

	@Override
	public abstract ArQuoteElements getElements();

	/** Removes the element (for the contract it stands for). */
	public abstract void remove(Object element, Contract2 contract);

	public abstract void add(QuoteElement element);

	@Override
	public void removeElement(QuoteElement element) {
		// A null element is passed on with a null contract instead of being dereferenced.
		remove(element, element == null ? null : element.getContract());
	}

	@Override
	public void addContract(QuoteElement selected, Contract2 contract) {
		// The selected element is ignored: the contract is appended as a new element, not put in
		// place of the selection.
		add(QuoteElement.fromContract(contract));
	}

	@Override
	public void addSpread(CustomSpread spread) {
		add(QuoteElement.fromSpread(spread));
	}
}
