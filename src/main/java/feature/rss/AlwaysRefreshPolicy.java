/*
 * Passes null to the RefreshPolicy constructor and overrides nothing, so it keeps every inherited
 * limit.
 */
package feature.rss;

/**
 * Reads the feeds on every refresh, with the default limits.
 */
class AlwaysRefreshPolicy extends RefreshPolicy {

	AlwaysRefreshPolicy() {
		super(null);
	}
}
