/*
 * An immutable pair of a feed and a message, built by Aggregator.onError and passed to the
 * listener's onErrorEvent.
 */
package feature.rss;

/**
 * A feed could not be read.
 */
public class ErrorEvent {

	private final FeedContract feed;
	private final String message;

	public ErrorEvent(FeedContract feed, String message) {
		this.feed = feed;
		this.message = message;
	}

	public FeedContract getFeed() {
		return feed;
	}

	public String getMessage() {
		return message;
	}
}
