/*
 * Pairs an article body with the conids it concerns; the array is stored as given, so later
 * changes the caller makes to it show through getConids.
 */
package feature.rss.newswire;

/**
 * The body of a news article and the contracts (conids) it concerns.
 */
public class NewswireContent {

	private final String text;
	private final int[] conids;

	public NewswireContent(String text, int[] conids) {
		this.text = text;
		this.conids = conids;
	}

	/** The body, HTML when it starts with '<', else plain text. */
	public String getText() {
		return text;
	}

	public int[] getConids() {
		return conids;
	}
}
