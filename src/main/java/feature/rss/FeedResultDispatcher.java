/*
 * Forwards each FeedResult event from a pending link batch, together with the fetched feed, to the
 * feed handler of the owning retriever; with altFlow unset, other events are dropped.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

class FeedResultDispatcher implements RefreshResultListener {
	final SyndFeed feed;
	final PendingLinks owner;

	FeedResultDispatcher(PendingLinks owner, SyndFeed feed) {
		this.owner = owner;
		this.feed = feed;
	}

	@Override
	public void onResult(ListenerEvent2 event) {
		if (!RssManager.altFlow && !(event instanceof FeedResult)) {
			return;
		}
		final FeedResult result = (FeedResult) event;
		FeedRetriever.getFeedHandlerOf(owner.fetcher).receive(result, feed);
	}
}
