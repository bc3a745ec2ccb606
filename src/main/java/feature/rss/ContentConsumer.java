/*
 * A one-method callback that takes a NewswirePageContent, so a lambda can implement it.
 */
package feature.rss;

import belvalio.NewswirePageContent;

/**
 * Gets a newswire page's content once its sources are stored.
 */
public interface ContentConsumer {

	void onContent(NewswirePageContent content);
}
