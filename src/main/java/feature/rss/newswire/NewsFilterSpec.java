/*
 * The feed test runs first, then the text test, and both must pass. The ids are copied at
 * construction and the text is lowercased once.
 */
package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import feature.rss.NewsEntry;

/**
 * Which headlines a filtered news view keeps: from the named feeds (all when none named) and
 * containing the text (any when empty).
 */
public class NewsFilterSpec {

	private final Set<String> feedIds = new HashSet<>();
	private final String text;

	public NewsFilterSpec(Collection<String> feedIds, String text) {
		if (feedIds != null) {
			this.feedIds.addAll(feedIds);
		}
		this.text = text == null ? "" : text.toLowerCase(Locale.ROOT);
	}

	public boolean accepts(NewsEntry entry) {
		if (!feedIds.isEmpty() && (entry.getSource() == null || !feedIds.contains(entry.getSource().getId()))) {
			return false;
		}
		// Case-insensitive substring match: the text "Oil" matches the headline "Crude oil rises".
		// The headline's getText must not return null.
		return text.isEmpty() || entry.getText().toLowerCase(Locale.ROOT).contains(text);
	}
}
