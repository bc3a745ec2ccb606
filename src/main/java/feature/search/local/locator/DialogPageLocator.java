/*
 * Page locator that first tries to reactivate an already registered page of its class, and only
 * when that fails queues a DialogOpenRunnable on the EventDispatcher to open it.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Selector;

import jclient.ApplicationMode;
import jclient.page.Page;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

final class DialogPageLocator extends PageLocator {
	DialogPageLocator(ApplicationMode mode, Page page, 
		Class<?> pageClass, Selector selector, 
		ActionGroup actionPerformedHandler, ButtonConfig tags, String key) {
		
		super(mode, page, pageClass, selector, 
				actionPerformedHandler, tags, key);
	}
	
	@Override
	public void execute(LocateListener listener) {
	    if (!openExisting(pageClass)) {
	        DialogOpenRunnable openRunnable = new DialogOpenRunnable(this, listener);
	        EventDispatcher.getInstance().dispatch(openRunnable);
	    } else {
	        // An existing page was brought forward, so the listener is completed at once with code
	        // 0 and nothing is dispatched.
	        listener.onComplete(0);
	    }
	}
}
