/*
 * Static access to the running application instance, plus a list helper that stores by index.
 */
package feature.rss;

import java.util.List;

import feature.rss.newswire.NewsItem;

import jclient.ClientApp;

/**
 * Shared helpers of the news feature: the running application and the flag read by its classes
 * (their usual code path runs while it is false).
 */
public final class RssManager {

	public static boolean altFlow;

	private RssManager() {
	}

	public static ClientApp client() {
		return ClientApp.getInstance();
	}

	/** Puts the source at its index of the list, filling the list up to it. */
	static void storeItem(int index, NewsItem item, List<NewsItem> items) {
		// Pads the list with nulls so set never throws. Example: index 3 on a one-element list
		// adds three nulls, then replaces the last slot.
		while (items.size() <= index) {
			items.add(null);
		}
		items.set(index, item);
	}
}
