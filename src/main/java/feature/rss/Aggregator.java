/*
 * Holds one view's contracts, feeds and merged headlines behind the aggregator's own lock, and
 * hands out copies so callers never iterate the live collections. AggregatorRegistry feeds it
 * headlines. onFeed merges them under the policy's expiry and item limit, then tells the listener
 * outside the lock. copy builds a filtered twin for AggregatorRegistry.filter. The listener,
 * policy, titles and capabilities are plain fields that are set without the lock.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import feature.rss.newswire.NewsFilterSpec;
import feature.rss.newswire.SourceCapability;

import jclient.Contract2;

import jutils.ArString;

/**
 * Gathers the headlines of the feeds of some contracts, newest first, within its refresh policy;
 * its listener hears of each change.
 */
public class Aggregator implements ContractHolder<NewsEntry> {

	private final AggregatorSource source;
	/**
	 * These are linked sets, so adding a contract or feed twice keeps one copy, in first-added
	 * order.
	 */
	private final Set<Contract2> contracts = new LinkedHashSet<>();
	private final Set<FeedContract> feeds = new LinkedHashSet<>();
	private final List<NewsEntry> entries = new ArrayList<>();
	private RssListener listener;
	/**
	 * Never null, because setRefreshPolicy maps null to the default. onFeed therefore calls the
	 * policy without a check.
	 */
	private RefreshPolicy policy = RefreshPolicy.DEFAULT_POLICY;
	private ArString titles;
	private Collection<SourceCapability> capabilities = SourceCapability.NEWS_ONLY;

	public Aggregator(AggregatorSource source) {
		this.source = source;
	}

	public AggregatorSource getSource() {
		return source;
	}

	@Override
	public synchronized void addContract(Contract2 contract) {
		contracts.add(contract);
	}

	public synchronized void setContracts(Collection<Contract2> list) {
		contracts.clear();
		contracts.addAll(list);
	}

	public synchronized List<Contract2> getContracts() {
		return new ArrayList<>(contracts);
	}

	public void setListener(RssListener listener) {
		this.listener = listener;
	}

	public RefreshPolicy getRefreshPolicy() {
		return policy;
	}

	public void setRefreshPolicy(RefreshPolicy policy) {
		this.policy = policy == null ? RefreshPolicy.DEFAULT_POLICY : policy;
	}

	public ArString getTitles() {
		return titles;
	}

	public void setTitles(ArString titles) {
		this.titles = titles;
	}

	public Collection<SourceCapability> getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(Collection<SourceCapability> capabilities) {
		// EnumSet.copyOf throws for an empty collection that is not an EnumSet, so null or empty
		// becomes an empty set here. The copy also stops later changes to the caller's collection
		// from reaching this field.
		this.capabilities = capabilities == null || capabilities.isEmpty() ? EnumSet.noneOf(SourceCapability.class) : EnumSet.copyOf(capabilities);
	}

	public synchronized void addFeed(FeedContract feed) {
		feeds.add(feed);
	}

	public synchronized List<FeedContract> getFeeds() {
		return new ArrayList<>(feeds);
	}

	public synchronized boolean hasFeed(FeedContract feed) {
		return feeds.contains(feed);
	}

	public synchronized List<NewsEntry> getEntries() {
		return new ArrayList<>(entries);
	}

	/** Takes the headlines a feed brought: new ones are added, the oldest dropped past the policy's limits. */
	public void onFeed(FeedContract feed, List<NewsEntry> news) {
		List<NewsEntry> added = new ArrayList<>();
		synchronized (this) {
			Date expiry = policy.getExpiry();
			for (NewsEntry e : news) {
				// An entry already held, compared by equals, is skipped. A null expiry or a null
				// date always passes. Otherwise the date must be strictly after the expiry; under
				// AgeLimitedPolicy, a headline dated 25 hours ago is dropped.
				if (!entries.contains(e) && (expiry == null || e.getDate() == null || e.getDate().after(expiry))) {
					entries.add(e);
					added.add(e);
				}
			}
			Collections.sort(entries, new ReverseComparator());
			// After sorting, the trim removes from the end. For example, with a limit of 50 and 53
			// entries, the last three after ReverseComparator are dropped.
			while (entries.size() > policy.maxItems()) {
				entries.remove(entries.size() - 1);
			}
		}
		// The listener is read once into a local, so the null check and the calls see the same
		// object.
		RssListener l = listener;
		if (l != null && !added.isEmpty()) {
			l.onFeedEvent(new FeedEvent(feed, added));
			l.onEvent(ListenerEvent.UPDATED);
		}
	}

	public void onError(FeedContract feed, String message) {
		RssListener l = listener;
		if (l != null) {
			l.onErrorEvent(new ErrorEvent(feed, message));
		}
	}

	/** Keeps only the headlines the filter accepts. */
	synchronized Aggregator copy(NewsFilterSpec filter) {
		// The copy takes the contracts, the feeds and the same policy object. It gets no listener
		// and keeps the default titles and capabilities. A null filter keeps every headline.
		Aggregator a = new Aggregator(source);
		a.contracts.addAll(contracts);
		a.feeds.addAll(feeds);
		for (NewsEntry e : entries) {
			if (filter == null || filter.accepts(e)) {
				a.entries.add(e);
			}
		}
		a.policy = policy;
		return a;
	}

	@Override
	public String toString() {
		return "Aggregator " + contracts.size() + " contracts, " + feeds.size() + " feeds, " + entries.size() + " headlines";
	}
}
