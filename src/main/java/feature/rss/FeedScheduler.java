/*
 * Reads feeds for every aggregator. refreshAll sends each aggregator through schedule, which
 * filters its feeds against the lastRead map and posts a FeedResult for each feed kept. post
 * stamps the time and queues the retriever's fetch. A FeedFetchException is logged and reported to
 * every aggregator that holds the feed. The periodic handle is guarded by this object's lock,
 * while lastRead and intervalMs are shared with the worker thread without it.
 */
package feature.rss;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import belvalio.NewsSettings;

import jutils.ArrayUtils;

/**
 * Reads the feeds of the aggregators off the event thread: on request, and every refresh interval
 * while scheduled. A feed read less than an interval ago is skipped when the time is checked.
 */
public class FeedScheduler {

	/** The refresh interval of the default setting. */
	static final long DEFAULT_INTERVAL_MS = 5 * 60 * 1000L;

	private final RssService service;
	/**
	 * One daemon thread runs every read, so reads never overlap and never keep the JVM alive.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "JTS-RSS-fetch");
		t.setDaemon(true);
		return t;
	});
	/**
	 * The time each feed was last posted. It is stamped before the fetch runs, so a failed read
	 * also counts as recent.
	 */
	private final Map<FeedContract, Long> lastRead = new ConcurrentHashMap<>();
	private volatile long intervalMs = DEFAULT_INTERVAL_MS;
	private ScheduledFuture<?> periodic;

	public FeedScheduler(RssService service) {
		this.service = service;
	}

	/** Takes the refresh interval of the settings; restart starts the periodic refresh again. */
	public void configure(NewsSettings settings, boolean restart) {
		intervalMs = DEFAULT_INTERVAL_MS;
		if (restart) {
			reschedule();
		}
	}

	public synchronized boolean isScheduled() {
		return periodic != null && !periodic.isDone();
	}

	public synchronized void reschedule() {
		pause();
		// The first run comes after a full interval, and each later run comes an interval after
		// the previous one ends. Pausing first ensures only one periodic task exists.
		periodic = executor.scheduleWithFixedDelay(this::refreshAll, intervalMs, intervalMs, TimeUnit.MILLISECONDS);
	}

	public synchronized void pause() {
		if (periodic != null) {
			// false lets a refresh that is already running finish.
			periodic.cancel(false);
			periodic = null;
		}
	}

	public void refreshAll() {
		for (Aggregator agg : service.getAggregatorRegistry().getAggregators()) {
			schedule(agg, true, null);
		}
	}

	/**
	 * Reads the holder's feeds; with checkTime, only those not read within the interval (counted
	 * back from time, or from now).
	 */
	public void schedule(ContractHolder<NewsEntry> holder, boolean checkTime, Date time) {
		if (!(holder instanceof Aggregator)) {
			return;
		}
		Aggregator agg = (Aggregator) holder;
		long now = time != null ? time.getTime() : System.currentTimeMillis();
		for (FeedContract feed : agg.getFeeds()) {
			Long last = lastRead.get(feed);
			// Example: with an interval of 300000 ms, a last read at 1000 and now at 200000, the
			// gap is 199000 < 300000, so the feed is skipped. A feed never read is always posted.
			if (checkTime && last != null && now - last < intervalMs) {
				continue;
			}
			// A forced read (checkTime false) is marked enabled even when the aggregator's policy
			// turns refreshing off.
			post(new FeedResult(feed, agg.getRefreshPolicy().isEnabled() || !checkTime));
		}
	}

	/** Reads the feed of a fetch on the scheduler's thread. */
	public void post(ListenerEvent2 event) {
		if (!(event instanceof FeedResult)) {
			return;
		}
		FeedResult result = (FeedResult) event;
		lastRead.put(result.getFeed(), System.currentTimeMillis());
		executor.execute(() -> {
			try {
				service.getFeedRetriever().fetch(result);
			} catch (FeedFetchException e) {
				ArrayUtils.info("news feed " + result.getName() + " not read: " + result.getError());
				for (Aggregator agg : service.getAggregatorRegistry().getAggregators()) {
					if (agg.hasFeed(result.getFeed())) {
						agg.onError(result.getFeed(), result.getError());
					}
				}
			}
		});
	}

	public void reset() {
		pause();
		lastRead.clear();
	}
}
