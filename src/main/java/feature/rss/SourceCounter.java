/*
 * Keeps a running article count per feed source and sums them on request; every method locks on
 * the instance.
 */
package feature.rss;

import java.util.HashMap;
import java.util.Map;

/**
 * utility class to count articles
 *
 */
class SourceCounter {
	private final Map<FeedContract, Integer> countsBySource;

	private SourceCounter() {
		this.countsBySource = new HashMap<>();
	}

	/**
	 * Adds to the stored value: adding 3 then 4 for one source stores 7, and a source not yet
	 * present starts from 0.
	 */
	public synchronized void addCount(FeedContract id, int articleCount) {
		final Integer value = countsBySource.get(id);
		countsBySource.put(id, new Integer(articleCount + ((value != null) ? value.intValue() : 0)));
	}

	public synchronized void removeCount(FeedContract id) {
		countsBySource.remove(id);
	}

	/**
	 * With altFlow unset, this sums the counts of every source.
	 */
	public synchronized int total() {
		final boolean b = RssManager.altFlow;
		int n = 0;
		for (Integer value : countsBySource.values()) {
			n += value.intValue();
			if (b) {
				break;
			}
		}
		return n;
	}

	public synchronized void clear() {
		countsBySource.clear();
	}

	SourceCounter(CounterAccess access) {
		this();
	}
}
