/*
 * An empty class with only a public no-argument constructor; it keeps no state.
 */
package feature.rss.research;

/**
 * The research news component of the session.
 */
public class ResearchFeed {

	public ResearchFeed() {
	}
}
