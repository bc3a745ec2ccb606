/*
 * Stateless check over a source's own flags. Subscription and the capability must both hold, so an
 * unsubscribed source is never entitled.
 */
package feature.rss.newswire;

/**
 * What the account may read of the news sources: a source's capability is open to the account
 * when the account subscribes to that source and the source offers it.
 */
// guess: the server sends no entitlement list of its own; the subscription state of the source list stands for it
public class NewsEntitlements {

	public boolean isEntitled(NewsItem item, SourceCapability capability) {
		return item.isSubscribed() && item.hasCapability(capability);
	}
}
