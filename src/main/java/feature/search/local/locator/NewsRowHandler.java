/*
 * Page locator that checks the main window's selection first. With a selected contract, it hands
 * the contract to a NewsResultCallback; otherwise it falls back to PageLocator's own execute.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Opens news for the contract of the row selected in the main window; with no row selected,
 * opens the page through its action.
 */
final class NewsRowHandler extends PageLocator {
	NewsRowHandler(ApplicationMode mode, Page page, Class<?> pageClass, Selector selector,
			ActionGroup action, ButtonConfig tags, String key) {
		super(mode, page, pageClass, selector, action, tags, key);
	}

	@Override
	public void execute(LocateListener listener) {
		// With several rows selected, only the first contract is used, as selectedContract returns
		// it.
		Contract2 contract = RowLookupHandler.selectedContract(client());
		if (contract == null)
			super.execute(listener);
		else
			new NewsResultCallback(this, listener).onResult(contract);
	}
}
