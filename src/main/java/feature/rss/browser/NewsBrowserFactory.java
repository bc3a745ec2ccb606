/*
 * Factory for news browsers; the set of ids and the style decide what each browser shows and where
 * it sits.
 */
package feature.rss.browser;

import java.util.Set;

import belvalio.IContentProvider;

/** Makes the news browsers of the ids given, for the window whose content the provider gives. */
public interface NewsBrowserFactory {

	NewsBrowser createBrowser(IContentProvider contentProvider, Set<String> ids, BrowserStyle style);
}
