package feature.rss.details;

import java.awt.Component;

import feature.rss.NewsItem;

/**
 * Opens news articles for reading.
 */
public interface RssDetails {

	/** Shows the article near the component; link is where the full article is found. */
	void open(NewsItem item, String link, Component anchor);
}
