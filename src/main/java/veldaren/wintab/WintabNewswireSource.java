/*
 * Gives the news items of a wintab as a set.
 */
package veldaren.wintab;

import java.util.Set;

import feature.rss.newswire.NewsItem;

public interface WintabNewswireSource {

	Set<NewsItem> getNewswires();
	
}
