/*
 * Extends TagHandler with subscribe and unsubscribe, which MovingAverageSubscriber maps to
 * registering itself on its tag.
 */
package torlerel;

/**
 * A tag handler for streaming tags: it subscribes while the tab uses the tag.
 */
public interface SubscriptionHandler extends TagHandler
{
	void subscribe();

	void unsubscribe();
}
