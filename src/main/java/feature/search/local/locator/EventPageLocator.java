/*
 * Page locator that defers all of its work: execute builds an EventDeferredRunnable around this
 * locator and the listener and dispatches it through the EventDispatcher singleton, so the base
 * class's tab and action logic does not run here.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

final class EventPageLocator extends PageLocator {
	EventPageLocator(ApplicationMode mode, boolean tabbed,
			Page page, Class<?> pageClass,
			Selector selector,
			ActionGroup actionPerformedHandler,
			ButtonConfig tags, String key) {
		super(mode, tabbed, page, pageClass, selector, actionPerformedHandler, tags, key);
	}
	
	@Override
	public void execute(LocateListener listener) {
		final EventDeferredRunnable deferred = new EventDeferredRunnable(this, listener);
		EventDispatcher.getInstance().dispatch(deferred);
	}
}
