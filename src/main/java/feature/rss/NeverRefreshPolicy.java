/*
 * Policy whose isEnabled is always false, so timed fetches of its feeds are marked disabled.
 */
package feature.rss;

/**
 * Leaves the feeds out of the periodic refresh.
 */
class NeverRefreshPolicy extends RefreshPolicy {

	NeverRefreshPolicy() {
		super(null);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
}
