/*
 * Holds no members and cannot be made from outside, because its only constructor is private.
 */
package feature.rss;

/**
 * Opens the constructor of the article counter to this package; never made.
 */
final class CounterAccess {

	private CounterAccess() {
	}
}
