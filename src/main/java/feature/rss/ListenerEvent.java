package feature.rss;

/**
 * What the news listeners are told happened.
 */
public enum ListenerEvent {
	/** The news held changed. */
	UPDATED
}
