/*
 * List of fetches that share one address; dispatch tells the listener about each one in insertion
 * order.
 */
package feature.rss;

import java.util.ArrayList;

/**
 * The fetches waiting for one feed address; they are all told when the feed comes.
 */
public class LinkBatch extends ArrayList<FeedResult> {

	private static final long serialVersionUID = 1L;

	public void dispatch(RefreshResultListener listener) {
		for (FeedResult result : this) {
			listener.onResult(result);
		}
	}
}
