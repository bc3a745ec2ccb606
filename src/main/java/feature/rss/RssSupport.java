/*
 * Looks up the session's news-capable sources through the application on every call, with no
 * caching, and hands them to newswire pages. isPending reports whether that list is empty.
 * loadNewswire posts one store task per enabled source to the event thread.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;

import belvalio.NewswirePageContent;

import jutils.ArrayUtils;
import jutils.Countdown;

/**
 * Fills newswire pages with the news sources of the session.
 */
public final class RssSupport {

	private RssSupport() {
	}

	private static List<NewsItem> newsSources() {
		List<NewsItem> sources = new ArrayList<>();
		for (NewsItem item : RssManager.client().getNewsManager().getSourceRegistry().getSources(SourceCapability.NEWS)) {
			sources.add(item);
		}
		return sources;
	}

	/** True while the server has listed no news source yet. */
	public static boolean isPending() {
		return newsSources().isEmpty();
	}

	/**
	 * Stores each enabled news source in the page, from index start on, on the event thread; the
	 * handler gets the page once all are stored. With no source the empty handler gets it at once.
	 */
	public static void loadNewswire(NewswirePageContent content, ContentConsumer handler, ContentConsumer empty, int start) {
		List<NewsItem> sources = new ArrayList<>();
		for (NewsItem item : newsSources()) {
			if (item.isEnabled()) {
				sources.add(item);
			}
		}
		if (sources.isEmpty()) {
			empty.onContent(content);
			return;
		}
		// Sized to the number of tasks; every task shares this one counter.
		Countdown counter = new Countdown(sources.size());
		for (int i = 0; i < sources.size(); i++) {
			// Source i goes to slot start+i: with start 2 and three sources, the slots are 2, 3
			// and 4.
			ArrayUtils.invokeLater(new NewsStoreTask(content, sources.get(i), start + i, counter, handler));
		}
	}
}
