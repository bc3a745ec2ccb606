/*
 * Pairs a feed with its new headlines; the list is kept by reference, so later changes to it are
 * seen through getEntries.
 */
package feature.rss;

import java.util.List;

/**
 * New headlines of a feed.
 */
public class FeedEvent {

	private final FeedContract feed;
	private final List<NewsEntry> entries;

	public FeedEvent(FeedContract feed, List<NewsEntry> entries) {
		this.feed = feed;
		this.entries = entries;
	}

	public FeedContract getFeed() {
		return feed;
	}

	public List<NewsEntry> getEntries() {
		return entries;
	}
}
