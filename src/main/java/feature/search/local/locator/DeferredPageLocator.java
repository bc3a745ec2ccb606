/*
 * Page locator whose execute opens nothing itself; it wraps itself and the listener in a
 * SpreadRunnable and hands that to the shared EventDispatcher, so any completion callback comes
 * from that runnable.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

final class DeferredPageLocator extends PageLocator {
	DeferredPageLocator(ApplicationMode mode, boolean tabbed, Page page,
			Class<?> pageClass, Selector selector, ActionGroup actionPerformedHandler, ButtonConfig tags, String key) {
		super(mode, tabbed, page, pageClass, selector, actionPerformedHandler, tags, key);
	}

	@Override
	public void execute(LocateListener listener) {
		EventDispatcher.getInstance().dispatch(new SpreadRunnable(this, listener));
	}
}
