/*
 * Mutable record of one fetch, handed from the scheduler to the retriever. The error starts null
 * and is set through setError.
 */
package feature.rss;

/**
 * One fetch of a feed: the feed, whether it is to be read, and the error of the last try.
 */
public class FeedResult implements ListenerEvent2 {

	private final FeedContract feed;
	private final boolean enabled;
	private String error;

	public FeedResult(FeedContract feed, boolean enabled) {
		this.feed = feed;
		this.enabled = enabled;
	}

	public FeedContract getFeed() {
		return feed;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The address and name are read through the feed on every call, so the feed must not be null.
	 */
	public String getUrl() {
		return feed.getUrl();
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String getName() {
		return feed.getName();
	}
}
