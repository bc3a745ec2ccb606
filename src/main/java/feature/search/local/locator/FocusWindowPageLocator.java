/*
 * Page locator that opens no page: execute only raises the client's main frame to the front and
 * completes the listener with code 1, where the base locator reports code 0.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

final class FocusWindowPageLocator extends PageLocator {
	FocusWindowPageLocator(ApplicationMode mode, Page page, 
		Class<?> pageClass, Selector selector,
		ActionGroup actionPerformedHandler, ButtonConfig tags, String key) {
		
		super(mode, page, pageClass, selector, 
			actionPerformedHandler, tags, key);
	}

	@Override
	public void execute(LocateListener listener) {
		client().mainFrame().toFront();
		listener.onComplete(1);
	}
}
