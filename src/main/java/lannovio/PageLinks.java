/*
 * Keeps three maps keyed by page id: the page's registered windows, its PageLink and its tag. A
 * window must be registered before createWindowHandler makes a link for it. Unregistering a page's
 * last window drops its link and tag too. Every method is synchronized on the instance, so all
 * three maps change under one lock.
 */
package lannovio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.subscription.Handlers;

import jclient.Contract2;

import jfix.SecType;

import trader.common.PageSlot;
import trader.common.tag.ActionGroup;

/**
 * Links the book windows to the pages (slots) of the page collection: the windows registered
 * under each page id, the handler each page has and the tag each page listens to.
 */
public class PageLinks {
	private final Map<Integer, List<BookWindow>> windows = new HashMap<>();
	private final Map<Integer, PageLink> links = new HashMap<>();
	private final Map<Integer, ActionGroup> tags = new HashMap<>();

	/** Contracts of a security type and exchange some page is linked to are updated first. */
	public synchronized boolean isHighPriority( SecType secType, String exchange) {
		// Linear scan over all links: the first match returns true, and with no links the answer
		// is false.
		for( PageLink link : links.values()) {
			if( link.covers( secType, exchange))
				return true;
		}
		return false;
	}

	public synchronized void registerWindow( int id, BookWindow window) {
		// The list is created even for a null window, leaving an empty entry for the page.
		List<BookWindow> list = windows.computeIfAbsent( id, k -> new ArrayList<>());
		if( window != null && !list.contains( window))
			list.add( window);
	}

	public synchronized void unregisterWindow( int id, BookWindow window) {
		List<BookWindow> list = windows.get( id);
		if( list == null)
			return;
		list.remove( window);
		// A page keeps its link and tag while any window remains. With two windows, removing one
		// keeps them; removing the second clears the id from all three maps.
		if( list.isEmpty()) {
			windows.remove( id);
			links.remove( id);
			tags.remove( id);
		}
	}

	/** The page's handler for the window showing c; NONE when the window is not registered under the page. */
	public synchronized Object createWindowHandler( int id, Contract2 c, BookWindow window, int groupId) {
		List<BookWindow> list = windows.get( id);
		if( list == null || !list.contains( window))
			return Handlers.NONE;
		// A later call for the same page replaces the earlier link.
		PageLink link = new PageLink( id, c.getSecType(), c.getExchange(), c, groupId);
		links.put( id, link);
		return link;
	}

	/** A handler for a page that has no window: linked by security type and exchange only. */
	public synchronized Object createHandler( SecType secType, String exchange, int id) {
		PageLink link = new PageLink( id, secType, exchange, null, -1);
		links.put( id, link);
		return link;
	}

	/** The page listens to the tag (its label actions); focus makes it the page the tag goes to first. */
	public synchronized void startTagListening( PageSlot provider, boolean focus, ActionGroup tag) {
		// Tag A and then tag B without focus leaves A; tag B with focus leaves B.
		if( focus || !tags.containsKey( provider.getId()))
			tags.put( provider.getId(), tag);
	}

	public synchronized ActionGroup getTag( int id) {
		return tags.get( id);
	}
}
