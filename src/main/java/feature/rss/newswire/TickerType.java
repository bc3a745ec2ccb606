/*
 * An empty class with only a public no-argument constructor; it holds no state.
 */
package feature.rss.newswire;

/**
 * The newswire component of the session.
 */
public class TickerType {

	public TickerType() {
	}
}
