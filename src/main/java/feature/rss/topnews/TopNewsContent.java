package feature.rss.topnews;

import belvalio.AbstractContent;

/**
 * Saved state of a top news window; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class TopNewsContent extends AbstractContent {

	/** For the settings reader. */
	public TopNewsContent() {
	}
}
