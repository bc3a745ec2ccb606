/*
 * Value object for a feed, used as a map key elsewhere. Equality and hashing rest only on the id,
 * so two instances with one id but different names or addresses are equal and hash alike.
 */
package feature.rss;

import feature.rss.newswire.NewsItem;

/**
 * One news feed: its id, the name shown with its headlines, the address it is read from (an RSS
 * document, read through the ROME library) and the news source providing it, when known.
 */
public class FeedContract {

	private final String id;
	private final String name;
	private final String url;
	private final NewsItem provider;
	/**
	 * Volatile so a switch made on one thread is seen by readers on other threads without locking.
	 */
	private volatile boolean active = true;

	public FeedContract(String id, String name, String url, NewsItem provider) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.provider = provider;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	/** The source providing the feed; null when not known. */
	public NewsItem getProvider() {
		return provider;
	}

	/** Whether the feed is read when all news is fetched; on until switched off. */
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public boolean equals(Object o) {
		// The id must not be null, since both equals and hashCode call methods on it.
		return o instanceof FeedContract && id.equals(((FeedContract) o).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
