/*
 * Interface between a contract combo box and the list it edits: the box reads getElements and
 * reports removals, typed contracts and spreads back. EMPTY is one shared Empty instance for boxes
 * with nothing to edit.
 */
package feature.company.fundamentals.logic;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The contracts a contract combo box offers, and where the box's changes to them go.
 */
public interface ElementSource {

	/** No contracts, and changes go nowhere. */
	ElementSource EMPTY = new Empty();

	ArQuoteElements getElements();

	void removeElement(QuoteElement element);

	/** The user typed a contract in place of the selected element. */
	void addContract(QuoteElement selected, Contract2 contract);

	void addSpread(CustomSpread spread);

	/** The source of a box with no contract list. */
	final class Empty implements ElementSource {
		@Override
		public ArQuoteElements getElements() {
			// Returns a fresh empty list on each call, so anything a caller adds to it is dropped
			// and the next call is empty again.
			return new ArQuoteElements();
		}

		@Override
		public void removeElement(QuoteElement element) {
		}

		@Override
		public void addContract(QuoteElement selected, Contract2 contract) {
		}

		@Override
		public void addSpread(CustomSpread spread) {
		}
	}
}
