/*
 * Callback that hands over the whole array of link patterns at once.
 */
package feature.rss;

import belvalio.LinkPattern;

/**
 * Gets the link patterns the server lists (which headline links open inside the program).
 */
public interface LinkPatternsListener {

	void onLinkPatterns(LinkPattern[] patterns);
}
