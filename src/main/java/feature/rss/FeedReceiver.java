/*
 * Callback that gets the parsed ROME feed together with the fetch that asked for it.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * Gets each feed the retriever read, with the fetch it answers.
 */
public interface FeedReceiver {

	void receive(FeedResult feedResult, SyndFeed feed);
}
