/*
 * Immutable holder of one feed's refresh interval in minutes; the value is stored as given and is
 * not checked.
 */
package feature.rss;

/**
 * How often a feed is read, in minutes (0: only on request).
 */
public class FeedConfig {

	private final int refreshMinutes;

	public FeedConfig(int refreshMinutes) {
		this.refreshMinutes = refreshMinutes;
	}

	public int getRefreshMinutes() {
		return refreshMinutes;
	}
}
