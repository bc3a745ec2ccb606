/*
 * Holds an optional headline: hasHeadline is false for null, empty or whitespace-only text, e.g. "
 * ", while getHeadline returns it untrimmed.
 */
package feature.rss.newswire;

/**
 * The headline (source name) a news title starts with, when it has one.
 */
public class NewsTitle {

	private final String headline;

	public NewsTitle(String headline) {
		this.headline = headline;
	}

	public boolean hasHeadline() {
		return headline != null && !headline.trim().isEmpty();
	}

	public String getHeadline() {
		return headline;
	}
}
