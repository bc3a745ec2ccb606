/*
 * Narrows NewsFilter's source-key test to entries that name at least one of a window's contracts.
 * Both methods are synchronized on the filter, so setContracts cannot change the set while accepts
 * is looping over it.
 */
package feature.rss.research;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import feature.rss.FeedSource;
import feature.rss.NewsEntry;
import feature.rss.newswire.NewsFilter;

import jclient.Contract2;

/**
 * The filter of a research window: the headlines of its research sources that name one of its
 * contracts (any contract while none is set).
 */
public class ResearchFilter extends NewsFilter {

	private final Set<Contract2> contracts = new HashSet<>();

	public ResearchFilter(Collection<String> sourceKeys, Collection<Contract2> contracts) {
		super(sourceKeys);
		setContracts(contracts);
	}

	/** The contracts whose research the window lists. */
	public synchronized void setContracts(Collection<Contract2> contracts) {
		this.contracts.clear();
		// A null collection leaves the set empty, which makes accepts let every keyed entry
		// through.
		if (contracts != null) {
			this.contracts.addAll(contracts);
		}
	}

	@Override
	public synchronized boolean accepts(NewsEntry entry) {
		// The source-key test comes first; an entry it rejects is never checked for contracts.
		if (!super.accepts(entry)) {
			return false;
		}
		// With no contracts, or with an entry that is not a FeedSource, the entry passes on the
		// key test alone.
		if (contracts.isEmpty() || !(entry instanceof FeedSource)) {
			return true;
		}
		Contract2[] named = ((FeedSource) entry).getContracts();
		if (named != null) {
			for (Contract2 c : named) {
				for (Contract2 mine : contracts) {
					// Matching uses Contract2.isSame rather than the set's own equality, and the
					// first match returns true; a null array of named contracts is rejected.
					if (Contract2.isSame(c, mine)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
