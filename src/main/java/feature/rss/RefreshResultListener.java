/*
 * Callback given each named refresh event, such as a feed's fetch result.
 */
package feature.rss;

/**
 * Told of each step of a news refresh.
 */
public interface RefreshResultListener {

	void onResult(ListenerEvent2 event);
}
