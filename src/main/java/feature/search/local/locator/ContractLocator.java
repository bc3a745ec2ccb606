/*
 * Turns one contract into three search results, one for each page in CONTRACT_PAGES, each pairing
 * that page's locator with the contract. execute picks the callback by the page's runtime class
 * and hands it the stored contract directly.
 */
package feature.search.local.locator;

import java.util.ArrayList;
import java.util.List;

import feature.search.LocateListener;

import jclient.Contract2;

/**
 * A page a contract search found, opened for that contract: its chart, its fundamentals or its
 * news, as the page's own locator opens them for the contract of the selected row.
 */
public final class ContractLocator extends LocatorBase {

	/** The pages that open for one contract (their locators read the selected row's contract). */
	private static final PageLocator[] CONTRACT_PAGES = {
			PageLocator.CHART_PAGE, PageLocator.FUNDAMENTALS_PAGE, PageLocator.NEWS_PAGE };

	private final PageLocator page;
	private final Contract2 contract;

	private ContractLocator(PageLocator page, Contract2 contract) {
		this.page = page;
		this.contract = contract;
	}

	/** The pages of the contract, one locator each. */
	public static List<ContractLocator> of(Contract2 contract) {
		List<ContractLocator> result = new ArrayList<ContractLocator>();
		for (PageLocator page : CONTRACT_PAGES)
			result.add(new ContractLocator(page, contract));
		return result;
	}

	public Contract2 getContract() {
		return contract;
	}

	@Override
	public String getName() {
		// Example: symbol ABC and a page named Chart give "ABC Chart".
		return contract.getSymbol() + " " + page.getName();
	}

	@Override
	public String getKey() {
		// Appending the conid keeps the keys of one page distinct across contracts. Example: page
		// key K and conid 42 give "K:42".
		return page.getKey() + ":" + contract.getConid();
	}

	@Override
	public void execute(LocateListener listener) {
		// Every CONTRACT_PAGES entry must be one of these three classes; any other falls through
		// to the last branch, whose cast throws ClassCastException.
		if (page instanceof RowLookupHandler)
			new SearchResultCallback((RowLookupHandler) page, listener).onResult(contract);
		else if (page instanceof OptionRowHandler)
			new OptionResultCallback((OptionRowHandler) page, listener).onResult(contract);
		else
			new NewsResultCallback((NewsRowHandler) page, listener).onResult(contract);
	}
}
