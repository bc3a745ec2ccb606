/*
 * Copies the keys once, so later changes to the caller's collection have no effect; a null
 * collection means every headline is accepted.
 */
package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import feature.rss.NewsEntry;

/**
 * Which headlines a news window lists: those of the sources named by key (all when none named).
 */
public class NewsFilter {

	private final Set<String> sourceKeys = new HashSet<>();

	public NewsFilter(Collection<String> sourceKeys) {
		if (sourceKeys != null) {
			this.sourceKeys.addAll(sourceKeys);
		}
	}

	public boolean accepts(NewsEntry entry) {
		if (sourceKeys.isEmpty()) {
			return true;
		}
		// When keys are named, a headline without a feed or without a provider is rejected.
		return entry.getSource() != null && entry.getSource().getProvider() != null
			&& sourceKeys.contains(entry.getSource().getProvider().getKey());
	}
}
