/*
 * Each call of getExpiry returns a moving cutoff exactly MAX_AGE_MS before now, which is
 * 86,400,000 ms. Aggregator.onFeed drops any dated headline that is not after this cutoff.
 */
package feature.rss;

import java.util.Date;

/**
 * Keeps only the headlines of the last day.
 */
// guess: the age limit is one day
class AgeLimitedPolicy extends RefreshPolicy {

	static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;

	AgeLimitedPolicy() {
		super(null);
	}

	@Override
	public Date getExpiry() {
		return new Date(System.currentTimeMillis() - MAX_AGE_MS);
	}
}
