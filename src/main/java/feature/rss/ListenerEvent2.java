/*
 * Anything reported during a refresh exposes a name that listeners can use to label it.
 */
package feature.rss;

/**
 * A step of refreshing the news, named after the feed it concerns.
 */
public interface ListenerEvent2 {

	String getName();
}
