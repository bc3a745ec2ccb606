/*
 * Gives each symbol a single FeedContract, made on first request with an address from feedUrl, and
 * remembers every ContractDetails that asked for it. Separately, it tracks which contracts each
 * Subscriber follows and an on/off flag for each subscriber. All of this lives in
 * insertion-ordered maps under the registry's lock, and getters return copies. reset drops only
 * the subscriber data, while clear also forgets the feeds and details.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.Contract2;
import jclient.ContractDetails;

/**
 * The news feeds of contracts and who follows them. A contract's feed is read from the address
 * the setting "news.feed.url" gives, where {symbol} stands for the contract's symbol: a local
 * stand-in or a file (file:///dir/{symbol}.xml), never a fixed outside server.
 */
public class ContractRegistry {

	/** The setting holding the feed address pattern. */
	public static final String FEED_URL_PROPERTY = "news.feed.url";
	static final String DEFAULT_FEED_URL = "http://localhost:8091/rss/{symbol}";

	private final RssService service;
	private final Map<String, FeedContract> feedsBySymbol = new LinkedHashMap<>();
	private final Map<FeedContract, Set<ContractDetails>> detailsByFeed = new LinkedHashMap<>();
	private final Map<Subscriber, Set<Contract2>> subscriptions = new LinkedHashMap<>();
	private final Map<Subscriber, Boolean> subscribed = new LinkedHashMap<>();
	private final Subscriber sessionSubscriber = new SessionSubscriber();
	private final UnderlyingResolver underlyingResolver = new UnderlyingResolver();

	public ContractRegistry(RssService service) {
		this.service = service;
	}

	static String feedUrl(String symbol) {
		// When the property is unset, DEFAULT_FEED_URL is used. Every "{symbol}" in the pattern is
		// replaced, so a pattern ending in /{symbol}.xml gives /ES.xml for ES. The property is
		// read on each call, so a change applies only to feeds made afterwards.
		return System.getProperty(FEED_URL_PROPERTY, DEFAULT_FEED_URL).replace("{symbol}", symbol);
	}

	/** The feeds of the contract the details belong to (one a symbol). */
	public synchronized FeedContract[] getFeedContracts(ContractDetails details) {
		// Null details, or details whose contract is empty, give an empty array and record
		// nothing.
		if (details == null || Contract2.isEmpty(details.getContract())) {
			return new FeedContract[0];
		}
		String symbol = details.getContract().getSymbol();
		FeedContract feed = feedsBySymbol.get(symbol);
		// Contracts that share a symbol share this one feed, whose id and name are both the
		// symbol.
		if (feed == null) {
			feed = new FeedContract(symbol, symbol, feedUrl(symbol), null);
			feedsBySymbol.put(symbol, feed);
		}
		// The details go into a set, so asking again with equal details records them once.
		detailsByFeed.computeIfAbsent(feed, f -> new LinkedHashSet<>()).add(details);
		return new FeedContract[] { feed };
	}

	public FeedContract[] getFeedContractsFor(Aggregator agg) {
		// Not synchronized here, because Aggregator.getFeeds takes the aggregator's lock and
		// returns a copy.
		return agg.getFeeds().toArray(new FeedContract[0]);
	}

	public synchronized FeedContract[] getAllContracts() {
		return feedsBySymbol.values().toArray(new FeedContract[0]);
	}

	public synchronized Collection<ContractDetails> getDetailsFor(FeedContract feed) {
		Set<ContractDetails> d = detailsByFeed.get(feed);
		return d == null ? Collections.<ContractDetails>emptyList() : new ArrayList<>(d);
	}

	public Subscriber getSubscriber() {
		return sessionSubscriber;
	}

	public UnderlyingResolver getUnderlyingResolver() {
		return underlyingResolver;
	}

	public synchronized void setSubscribed(Subscriber subscriber, boolean on) {
		subscribed.put(subscriber, on);
	}

	public synchronized boolean isSubscribed(Subscriber subscriber) {
		// Boolean.TRUE.equals makes an unknown subscriber read as false instead of failing when a
		// null is unboxed.
		return Boolean.TRUE.equals(subscribed.get(subscriber));
	}

	public synchronized void subscribe(Subscriber subscriber, Contract2 contract) {
		// Subscribing twice to the same contract keeps one entry.
		subscriptions.computeIfAbsent(subscriber, s -> new LinkedHashSet<>()).add(contract);
	}

	public synchronized void unsubscribe(Subscriber subscriber, Contract2 contract) {
		Set<Contract2> s = subscriptions.get(subscriber);
		// Removing the last contract leaves an empty set in the map, so describe still counts that
		// subscriber until remove is called.
		if (s != null) {
			s.remove(contract);
		}
	}

	public synchronized void remove(Subscriber subscriber) {
		subscriptions.remove(subscriber);
		subscribed.remove(subscriber);
	}

	/** The contracts whose news someone follows. */
	public synchronized Set<Contract2> getSubscribedContracts() {
		// The union of all subscribers' contracts, so a contract followed by two subscribers
		// appears once.
		Set<Contract2> all = new LinkedHashSet<>();
		for (Set<Contract2> s : subscriptions.values()) {
			all.addAll(s);
		}
		return all;
	}

	public synchronized void reset() {
		subscriptions.clear();
		subscribed.clear();
	}

	public synchronized void clear() {
		// reset takes the same lock again, which Java's reentrant monitors allow.
		reset();
		feedsBySymbol.clear();
		detailsByFeed.clear();
	}

	public synchronized void describe(StringBuffer sb) {
		sb.append("contract registry: ").append(feedsBySymbol.size()).append(" feeds, ")
				.append(subscriptions.size()).append(" subscribers\n");
	}

	public synchronized void describeContracts(StringBuffer sb) {
		for (FeedContract f : feedsBySymbol.values()) {
			sb.append(f.getId()).append(' ').append(f.getUrl()).append('\n');
		}
	}

	/** The session's own subscriber: always on. */
	static final class SessionSubscriber implements Subscriber {
		/**
		 * This object's own flag is separate from the registry's map.
		 * isSubscribed(getSubscriber()) on the registry stays false until setSubscribed is called
		 * for it.
		 */
		@Override
		public boolean isSubscribed() {
			return true;
		}

		@Override
		public boolean isDisposed() {
			return false;
		}

		@Override
		public String toString() {
			return "session";
		}
	}
}
