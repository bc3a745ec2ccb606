/*
 * Describes how a news source is refreshed, with shared instances plus a factory for expiry-based
 * policies.
 */
package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

import java.util.Date;

public class RefreshPolicy {
	public static final RefreshPolicy DEFAULT_POLICY;
	public static final RefreshPolicy ALWAYS_REFRESH;
	private static final RefreshPolicy NEVER_REFRESH;
	public static final RefreshPolicy AGE_LIMITED;

	private static final int REFRESH_INTERVAL_MS = 30000;

	/**
	 * The base defaults are no item limit (Integer.MAX_VALUE), enabled, visible and no expiry
	 * date.
	 */
	public int maxItems() {
		return 2147483647;
	}

	public boolean isEnabled() {
		return true;
	}

	public boolean isVisible() {
		return true;
	}

	public Date getExpiry() {
		return null;
	}

	private RefreshPolicy() {
	}

	public static RefreshPolicy forMode(NewsContractsSupplier.Mode mode) {
		return forModeFlag(mode, false);
	}

    /**
     * The mode is not consulted: true yields ALWAYS_REFRESH and false yields NEVER_REFRESH, so
     * forMode returns NEVER_REFRESH.
     */
    public static RefreshPolicy forModeFlag(NewsContractsSupplier.Mode mode, boolean b) {
        return b ? ALWAYS_REFRESH : NEVER_REFRESH;
    }

	/**
	 * Creates a new policy object on each call.
	 */
	public static RefreshPolicy forExpiry(Date expiry) {
		return new ExpiryPolicy(expiry);
	}

	RefreshPolicy(AlwaysRefreshPolicy policy) {
		this();
	}

	static {
		// The shared instances are created once at class load; except DEFAULT_POLICY, each is a
		// subclass instance.
		DEFAULT_POLICY = new RefreshPolicy();
		ALWAYS_REFRESH = new AlwaysRefreshPolicy();
		NEVER_REFRESH = new NeverRefreshPolicy();
		AGE_LIMITED = new AgeLimitedPolicy();
	}
}
