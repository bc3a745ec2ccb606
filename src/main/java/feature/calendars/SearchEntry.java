/*
 * Wraps a NewsSource of subscriptions. The static accessors let package code such as
 * CalendarWintabAdapter read the source and its item keyed "RSE", and getFeatureSet builds a new
 * adapter on every call.
 */
package feature.calendars;

import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewsSource;

/**
 * The research subscription a calendar window is offered for: the account's subscribed services
 * and the research ("RSE") item among them.
 */
public class SearchEntry {

	private final NewsSource subscriptions;

	public SearchEntry(NewsSource subscriptions) {
		this.subscriptions = subscriptions;
	}

	/** What the window offers of the research subscription. */
	public veldaren.wintab.WintabFeatureSet getFeatureSet() {
		return new CalendarWintabAdapter(this);
	}

	static NewsSource subscriptionsOf(SearchEntry entry) {
		return entry.subscriptions;
	}

	static NewsItem rseItemOf(SearchEntry entry) {
		return entry.subscriptions.getItem("RSE");
	}
}
