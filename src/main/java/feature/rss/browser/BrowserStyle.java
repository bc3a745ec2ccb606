/*
 * Display mode passed to the browser factory when a browser is made.
 */
package feature.rss.browser;

/** How a news browser is shown: in its own window, or embedded in another panel. */
public enum BrowserStyle {
	WINDOW,
	EMBEDDED
}
