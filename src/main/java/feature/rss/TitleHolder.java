/*
 * Mutable holder. The title is reached only through this package's static accessors and the label
 * is a package field, while the feed and headline have public setters.
 */
package feature.rss;

import feature.rss.newswire.NewsTitle;

/**
 * The title and label of a headline's link, with the feed it came from and the source headline
 * its title may start with.
 */
public class TitleHolder {

	private String title;
	String label;
	private FeedContract feed;
	private String headline;

	static void setTitle(TitleHolder holder, String title) {
		holder.title = title;
	}

	static String getTitle(TitleHolder holder) {
		return holder.title;
	}

	public FeedContract getFeed() {
		return feed;
	}

	public void setFeed(FeedContract feed) {
		this.feed = feed;
	}

	/** The source headline the title starts with; none set means the feed's name. */
	public NewsTitle getNewsTitle() {
		// Builds a new NewsTitle on every call from the stored headline, which may be null.
		return new NewsTitle(headline);
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}
}
