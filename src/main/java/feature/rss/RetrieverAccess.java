/*
 * Empty class whose only constructor is private.
 */
package feature.rss;

/**
 * Opens the constructor of the pending links to the feed retriever; never made.
 */
final class RetrieverAccess {

	private RetrieverAccess() {
	}
}
