/*
 * Holds one search's text, its matching entries and a Highlighter built from that text. A static
 * concurrent map keeps the latest result for each source object: register overwrites, and find
 * returns null for a null or unknown source. Results stay in the map until they are replaced.
 */
package feature.rss.research;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.rss.NewsEntry;

/**
 * The headlines of a news view that match a search text; the view's renderer marks the text in
 * them. Each view's latest result is kept under the view's source.
 */
public class ResearchResult {

	private static final Map<Object, ResearchResult> BY_SOURCE = new ConcurrentHashMap<>();

	private final String searchText;
	private final List<NewsEntry> matches;
	private final Highlighter highlighter;

	public ResearchResult(String searchText, List<NewsEntry> matches) {
		this.searchText = searchText;
		this.matches = matches;
		this.highlighter = new Highlighter(searchText);
	}

	/** The latest result of the source; null when it has none. */
	public static ResearchResult find(Object source) {
		// ConcurrentHashMap rejects null keys, hence the null checks in find and register.
		return source == null ? null : BY_SOURCE.get(source);
	}

	public static void register(Object source, ResearchResult result) {
		if (source != null) {
			BY_SOURCE.put(source, result);
		}
	}

	public String getSearchText() {
		return searchText;
	}

	public List<NewsEntry> getMatches() {
		return matches;
	}

	public Highlighter getHighlighter() {
		return highlighter;
	}

	/** Marks the search text in a headline: start marker before it, end marker after it. */
	public static class Highlighter {

		private final String term;

		Highlighter(String term) {
			this.term = term;
		}

		public String highlight(String text, String startMarker, String endMarker) {
			// A null or empty term, or null text, returns the text unmarked.
			if (term == null || term.isEmpty() || text == null) {
				return text;
			}
			StringBuilder sb = new StringBuilder();
			String lower = text.toLowerCase();
			String t = term.toLowerCase();
			int from = 0;
			for (int i = lower.indexOf(t); i >= 0; i = lower.indexOf(t, from)) {
				// Matching ignores case, but the original text is copied, e.g. term "ib" in "IBM
				// ib" with markers [ and ] gives "[IB]M [ib]".
				sb.append(text, from, i).append(startMarker).append(text, i, i + t.length()).append(endMarker);
				// The search resumes after each match, so matches never overlap, e.g. "aa" in
				// "aaa" marks only the first two letters.
				from = i + t.length();
			}
			return sb.append(text.substring(from)).toString();
		}
	}
}
