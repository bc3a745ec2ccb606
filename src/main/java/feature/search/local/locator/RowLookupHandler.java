/*
 * Page locator that checks the main window's selection first. With a selected contract, it hands
 * the contract to a SearchResultCallback; otherwise it falls back to PageLocator's execute. Its
 * static selectedContract is also what the news, option and index meter locators use to read the
 * selection.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Opens a chart for the contract of the row selected in the main window; with no row selected,
 * opens the page through its action.
 */
final class RowLookupHandler extends PageLocator {
	RowLookupHandler(ApplicationMode mode, Page page, Class<?> pageClass, Selector selector,
			ActionGroup action, ButtonConfig tags, String key) {
		super(mode, page, pageClass, selector, action, tags, key);
	}

	/** The first contract selected in the main window's page; null when none. */
	static Contract2 selectedContract(ClientApp client) {
		// A missing page model counts as no selection rather than failing.
		PageTableModel page = client.getPageModel();
		Contract2[] contracts = page == null ? null : page.getSelectedContracts();
		// A null array and an empty array both give null, and with several rows selected only the
		// first contract is returned.
		return contracts == null || contracts.length == 0 ? null : contracts[0];
	}

	@Override
	public void execute(LocateListener listener) {
		Contract2 contract = selectedContract(client());
		if (contract == null)
			super.execute(listener);
		else
			new SearchResultCallback(this, listener).onResult(contract);
	}
}
