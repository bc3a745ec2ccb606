/*
 * Callbacks the hub invokes on registered listeners for general, feed and error events.
 */
package feature.rss;

public interface RssListener {
	void onEvent(ListenerEvent event);

	void onFeedEvent(FeedEvent event);

	void onErrorEvent(ErrorEvent event);
}
