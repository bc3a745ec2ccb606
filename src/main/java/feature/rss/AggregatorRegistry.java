/*
 * Keeps every aggregator the session creates. onFeed wraps each raw entry of a SyndFeed in a
 * FeedEntry, records the count with the listener registry, and passes the same list to every
 * aggregator that has the feed attached. attachFeeds, filter and research act only on an
 * Aggregator. For any other holder they do nothing, return RssUtil.NULL_HOLDER, or return an empty
 * result.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.newswire.NewsFilterSpec;
import feature.rss.research.ResearchResult;

import jclient.Contract2;

/**
 * The aggregators of the session and the feeds they read: each feed read goes to the aggregators
 * attached to it.
 */
public class AggregatorRegistry {

	private final RssService service;
	/**
	 * A copy-on-write list, so onFeed and describe can iterate it while aggregators are added or
	 * cleared.
	 */
	private final List<Aggregator> aggregators = new CopyOnWriteArrayList<>();

	public AggregatorRegistry(RssService service) {
		this.service = service;
	}

	public Aggregator newAggregator(AggregatorSource source) {
		Aggregator agg = new Aggregator(source);
		aggregators.add(agg);
		return agg;
	}

	public List<Aggregator> getAggregators() {
		return new ArrayList<>(aggregators);
	}

	public void attachFeeds(ContractHolder<NewsEntry> holder, FeedContract[] feeds) {
		if (holder instanceof Aggregator) {
			for (FeedContract feed : feeds) {
				((Aggregator) holder).addFeed(feed);
			}
		}
	}

	/** A feed was read: its headlines go to every aggregator reading it. */
	public void onFeed(FeedResult result, SyndFeed feed) {
		FeedContract source = result.getFeed();
		List<NewsEntry> entries = new ArrayList<>();
		for (Object o : feed.getEntries()) {
			// ROME's SyndFeed.getEntries returns a raw List whose elements are SyndEntry objects.
			entries.add(new FeedEntry(source, (SyndEntry) o));
		}
		// The count is recorded even when no aggregator reads this feed.
		service.getListenerRegistry().addCount(source, entries.size());
		for (Aggregator agg : aggregators) {
			if (agg.hasFeed(source)) {
				// Every aggregator receives the same list, which Aggregator.onFeed only reads.
				agg.onFeed(source, entries);
			}
		}
	}

	/** A copy of the aggregator holding only the headlines the filter accepts. */
	public ContractHolder<NewsEntry> filter(ContractHolder<NewsEntry> holder, NewsFilterSpec filter) {
		return holder instanceof Aggregator ? ((Aggregator) holder).copy(filter) : RssUtil.NULL_HOLDER;
	}

	/** The aggregator's headlines containing the search text; kept as the source's latest result. */
	public ResearchResult research(ContractHolder<NewsEntry> holder, String searchTerm) {
		List<NewsEntry> matches = new ArrayList<>();
		if (holder instanceof Aggregator) {
			// A null term becomes the empty string, which every text contains, so all headlines
			// match. Lower-casing both sides makes the match ignore case.
			String t = searchTerm == null ? "" : searchTerm.toLowerCase();
			for (NewsEntry e : ((Aggregator) holder).getEntries()) {
				if (e.getText().toLowerCase().contains(t)) {
					matches.add(e);
				}
			}
		}
		ResearchResult result = new ResearchResult(searchTerm, matches);
		if (holder instanceof Aggregator) {
			// Only an Aggregator's source keeps the result. For any other holder, the empty result
			// is returned without being kept.
			ResearchResult.register(((Aggregator) holder).getSource(), result);
		}
		return result;
	}

	/** The feeds of the contracts; their news is read again when overwrite is set. */
	public FeedContract[] refresh(List underlyers, String searchField, boolean overwrite) {
		// A set, so two contracts with the same symbol contribute the single feed ContractRegistry
		// makes for that symbol, once, in first-seen order.
		Set<FeedContract> feeds = new LinkedHashSet<>();
		for (Object o : underlyers) {
			Contract2 c = (Contract2) o;
			for (FeedContract f : service.getContractRegistry().getFeedContracts(c.getDetails())) {
				feeds.add(f);
			}
		}
		return feeds.toArray(new FeedContract[0]);
	}

	public void describe(StringBuffer sb) {
		sb.append("aggregator registry: ").append(aggregators.size()).append(" aggregators\n");
		for (Aggregator agg : aggregators) {
			sb.append("  ").append(agg).append('\n');
		}
	}

	public void reset() {
		aggregators.clear();
	}

	public void clear() {
		aggregators.clear();
	}
}
