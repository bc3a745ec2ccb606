/*
 * Immutable bundle handed to a fundamentals view: a Selection that holds the contract and an
 * optional news browser factory.
 */
package feature.company.fundamentals.logic;

import feature.rss.browser.NewsBrowserFactory;

import jclient.Contract2;

/**
 * What a fundamentals view shows: the selected contract, its id (the news browser is asked for
 * it) and the news browser factory when the view has news.
 */
public class ViewContext {

	private final Selection selection;

	public ViewContext(Contract2 contract, NewsBrowserFactory newsBrowserFactory) {
		selection = new Selection(contract, newsBrowserFactory);
	}

	public Selection getSelection() {
		return selection;
	}

	public static class Selection {
		private final Contract2 contract;
		private final NewsBrowserFactory newsBrowserFactory;

		Selection(Contract2 contract, NewsBrowserFactory newsBrowserFactory) {
			this.contract = contract;
			this.newsBrowserFactory = newsBrowserFactory;
		}

		public Contract2 getContract() {
			return contract;
		}

		public String getId() {
			// The id is the conid as decimal text, so conid 1234 gives "1234"; the contract must
			// not be null.
			return String.valueOf(contract.getConid());
		}

		public boolean hasNewsSupport() {
			// A view has news only when a factory was given; a null factory means no news.
			return newsBrowserFactory != null;
		}

		public NewsBrowserFactory getNewsBrowserFactory() {
			return newsBrowserFactory;
		}
	}
}
