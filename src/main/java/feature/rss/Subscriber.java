/*
 * Two plain state queries, subscribed and disposed, with no callbacks.
 */
package feature.rss;

/**
 * Something that follows the news of contracts (a news window or chart).
 */
public interface Subscriber {

	boolean isSubscribed();

	/** The subscriber was closed; it takes no news any more. */
	boolean isDisposed();
}
