/*
 * Overrides execute with three outcomes. If a window of pageClass is already open, it reports code
 * 0. If no contract is selected, it reports an error. Otherwise it requests the contract's details
 * with a ResponseProcessor as the callback and reports code 0.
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
 * Has no page of its own: brings an open index meter forward, or asks for the definition of the
 * selected contract and opens the index meter for it (ResponseProcessor).
 */
final class IndexMeterPageLocator extends PageLocator {
	IndexMeterPageLocator(ApplicationMode mode, Page page, Class<?> pageClass, Selector selector,
			ActionGroup action, ButtonConfig tags) {
		super(mode, page, pageClass, selector, action, tags);
	}

	@Override
	public void execute(LocateListener listener) {
		// openExisting is tried first, so an open index meter is reused even when a different row
		// is selected.
		if (openExisting(pageClass)) {
			listener.onComplete(0);
			return;
		}
		Contract2 contract = RowLookupHandler.selectedContract(client());
		if (contract == null) {
			listener.onError("No contract selected for the index meter");
			return;
		}
		// guess: contracts() sends the security-definition request of the contract
		client().contracts().requestDetails(contract, new ResponseProcessor(this));
		// Code 0 is reported as soon as the request is sent, before the ResponseProcessor receives
		// any answer.
		listener.onComplete(0);
	}
}
