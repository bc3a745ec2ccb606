/*
 * Gives the news post address from the news.post.url system property, read anew on each call, and
 * falls back to DEFAULT_POST_URL.
 */
package feature.rss.reuters;

/**
 * Where news posts are sent: the address is a setting (system property "news.post.url"), by
 * default a service on this machine.
 */
public final class ReutersNewsFeed {

	static final String DEFAULT_POST_URL = "http://localhost:8091/news/post";

	private ReutersNewsFeed() {
	}

	public static String getNewsPostUrl() {
		return System.getProperty("news.post.url", DEFAULT_POST_URL);
	}
}
