/*
 * Static check that delegates to RssSupport: news is off while no news source is listed.
 */
package feature.rss;

/**
 * Whether the session can show news at all.
 */
public final class NewsAccess {

	private NewsAccess() {
	}

	/** True while no news source is available to the session. */
	public static boolean isDisabled() {
		return RssSupport.isPending();
	}
}
