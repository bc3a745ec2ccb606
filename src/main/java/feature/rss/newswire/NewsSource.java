/*
 * Keeps the session's news sources in a copy-on-write list, so setSources can replace them while
 * other threads iterate over them, and answers lookups over that list. getAll and getEntries hand
 * out copies. find matches a key ignoring case and returns NewsItem.NONE instead of null, and
 * isMissing and getItem build on that. findBySource, getSources and withCapability all return the
 * same kind of fresh list: the sources that have a capability.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The news sources the server lists for the session, found by key or by what they offer.
 */
public class NewsSource {

	private final List<NewsItem> sources = new CopyOnWriteArrayList<>();

	/** Replaces the sources with the server's new list. */
	public void setSources(Collection<NewsItem> items) {
		// Replacing is two steps, so a reader running between the clear and the addAll sees no
		// sources at all; each loop iterates over a snapshot, so none of them fails partway
		// through.
		sources.clear();
		sources.addAll(items);
	}

	public List<NewsItem> getAll() {
		return new ArrayList<>(sources);
	}

	/** The sources, the internal ones only when asked for. */
	// guess: the flag AbstractNewsTag passes (the contract's new definition) asks for the internal sources too
	public NewsItem[] getEntries(boolean withInternal) {
		List<NewsItem> found = new ArrayList<>();
		for (NewsItem item : sources) {
			// When withInternal is false, internal sources are skipped; when it is true, every
			// source is kept.
			if (withInternal || !item.isInternal()) {
				found.add(item);
			}
		}
		return found.toArray(new NewsItem[0]);
	}

	/** The source with this key (e.g. an exchange label); NewsItem.NONE when there is none. */
	public NewsItem find(String key) {
		for (NewsItem item : sources) {
			// A null key is compared as an empty one instead of throwing. The first
			// case-insensitive match in list order wins, e.g. key "nyse" finds a source keyed
			// "NYSE".
			if (item.getKey().equalsIgnoreCase(key == null ? "" : key)) {
				return item;
			}
		}
		return NewsItem.NONE;
	}

	public List<NewsItem> findBySource(SourceCapability capability) {
		List<NewsItem> found = new ArrayList<>();
		for (NewsItem item : sources) {
			if (item.hasCapability(capability)) {
				found.add(item);
			}
		}
		return found;
	}

	public List<NewsItem> getSources(SourceCapability capability) {
		return findBySource(capability);
	}

	public List<NewsItem> withCapability(SourceCapability capability) {
		return findBySource(capability);
	}

	/** Whether the account has no source (or subscribed service, e.g. "RSE") of that key. */
	public boolean isMissing(String key) {
		// Relies on find returning the single NONE instance, so comparing identities is enough.
		return find(key) == NewsItem.NONE;
	}

	/** The source of that key; NewsItem.NONE when there is none. */
	public NewsItem getItem(String key) {
		return find(key);
	}
}
