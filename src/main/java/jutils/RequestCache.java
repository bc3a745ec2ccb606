/*
 * Extends AsyncCache with its requester as the loader. With a timeout, each loaded answer
 * schedules an expiry task on one shared thread, and that task later removes the key. The expiries
 * map records the pending tasks so that dispose can cancel them before clearing the cache.
 */
package jutils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Answers requests from the answers already had; a missing answer is asked of the requester.
 * With a timeout, an answer is dropped that long after it came (onExpired), so the next request
 * asks again.
 */
public class RequestCache<K, V> extends AsyncCache<K, V>
{
	/**
	 * One scheduler thread serves every RequestCache; it is a daemon, so pending expiries never
	 * keep the JVM alive.
	 */
	private static final ScheduledExecutorService EXPIRY =
			Executors.newSingleThreadScheduledExecutor( new NamedThreadFactory( "RequestCache"));

	private final long timeoutMs;
	private final Requester<K, V> requester;
	private final Map<K, ScheduledFuture<?>> expiries = new HashMap<>();

	/** Answers are kept until the cache is disposed. */
	public RequestCache( Requester<K, V> requester) {
		// Long.MAX_VALUE means no timeout, so loaded schedules nothing.
		this( Long.MAX_VALUE, requester);
	}

	public RequestCache( long timeoutMs, Requester<K, V> requester) {
		super( requester::request);
		this.timeoutMs = timeoutMs;
		this.requester = requester;
	}

	public Requester<K, V> getRequester() {
		return requester;
	}

	@Override
	protected void loaded( K key, V value) {
		if (timeoutMs != Long.MAX_VALUE) {
			synchronized (this) {
				// Scheduled before super.loaded and under the cache's own lock, which guards
				// expiries against the expiry thread.
				expiries.put( key, EXPIRY.schedule( () -> expire( key), timeoutMs, TimeUnit.MILLISECONDS));
			}
		}
		super.loaded( key, value);
	}

	private void expire( K key) {
		synchronized (this) {
			expiries.remove( key);
		}
		// Called outside the lock; subclasses may override onExpired to react in another way than
		// removing the key.
		onExpired( key);
	}

	/** Drops the answer for the key. */
	protected void onExpired( K key) {
		remove( key);
	}

	/** Drops every answer and stops the timeouts. */
	public void dispose() {
		synchronized (this) {
			for (ScheduledFuture<?> expiry : expiries.values()) {
				// cancel(false) lets an expiry that is already running finish; clear then drops
				// every answer, so later requests go to the requester again.
				expiry.cancel( false);
			}
			expiries.clear();
		}
		clear();
	}
}
