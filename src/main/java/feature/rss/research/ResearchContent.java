package feature.rss.research;

import belvalio.AbstractContent;

/**
 * Saved state of a research news window; one of the kinds of content the settings file may hold
 * (ListOfContents lists them).
 */
public class ResearchContent extends AbstractContent {

	/** For the settings reader. */
	public ResearchContent() {
	}
}
