/*
 * Refresh policy whose getExpiry always returns the time given when it was built; the base policy
 * gets null.
 */
package feature.rss;

import java.util.Date;

/**
 * Keeps only the headlines newer than a given time.
 */
class ExpiryPolicy extends RefreshPolicy {

	private final Date expiry;

	ExpiryPolicy(Date expiry) {
		super(null);
		this.expiry = expiry;
	}

	@Override
	public Date getExpiry() {
		return expiry;
	}
}
