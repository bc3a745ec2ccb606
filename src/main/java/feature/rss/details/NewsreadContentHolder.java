package feature.rss.details;

import belvalio.AbstractContent;

/**
 * Saved state of a news reading window; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class NewsreadContentHolder extends AbstractContent {

	/** For the settings reader. */
	public NewsreadContentHolder() {
	}
}
