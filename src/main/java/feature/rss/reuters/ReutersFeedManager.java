/*
 * Forwards news requests to the RssService and counts them. requestNews schedules a FeedResult for
 * one feed, loadNews fetches an aggregator holder's feeds, and describe appends the running count
 * until reset clears it.
 */
package feature.rss.reuters;

import feature.rss.ContractHolder;
import feature.rss.FeedContract;
import feature.rss.FeedResult;
import feature.rss.NewsEntry;
import feature.rss.RssService;

/**
 * Reads news on request: the news of one feed, or of an aggregator's feeds along a route.
 */
public class ReutersFeedManager {

	private final RssService service;
	/**
	 * Counts both kinds of request since construction or the last reset.
	 */
	private int requests;

	public ReutersFeedManager(RssService service) {
		this.service = service;
	}

	/** Reads the feed now. */
	public void requestNews(FeedContract feed) {
		requests++;
		service.scheduleEvent(new FeedResult(feed, true));
	}

	/** Reads all the aggregator's feeds now; route names where the request came from. */
	public void loadNews(ContractHolder<NewsEntry> holder, String route, boolean reset) {
		requests++;
		// reset is passed inverted, so reset true calls fetchFeed with false.
		service.fetchFeed(holder, !reset);
	}

	public void describe(StringBuffer sb) {
		sb.append("news requests: ").append(requests).append('\n');
	}

	public void reset() {
		requests = 0;
	}
}
