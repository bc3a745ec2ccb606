/*
 * Adds to RssListener the callbacks for the service's status messages: a message, its error count,
 * its clearing, and its age in milliseconds.
 */
package feature.rss.newswire;

import feature.rss.RssListener;

/**
 * A news listener that also shows the service's status messages.
 */
public interface NewswireListener extends RssListener {

	void onMessage(String message);

	void onMessageCount(String message, int errorCount);

	void onMessageCleared(String message);

	/** The message and how long ago (in milliseconds) it was raised. */
	void onMessageTime(String message, long period);
}
