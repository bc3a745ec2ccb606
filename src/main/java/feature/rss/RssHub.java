/*
 * Fans RSS events out to registered listeners. It also collects link batches until they are
 * flushed. General, feed and error events reach every RssListener. Message and Reuters events
 * reach only listeners that also implement NewswireListener or ReutersListener. Position updates
 * go to a separate listener set. Each fire copies its set under that set's lock and calls
 * listeners outside it.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import feature.rss.newswire.NewswireListener;

import jclient.ClientApp;
import jclient.Contract2;

/**
 * class contains the common dispatcher to all the interested parties
 */
public class RssHub {
	/**
	 * These sets keep registration order and hold no duplicates; each is locked on itself for
	 * every change and for the copy taken before firing.
	 */
	private final Set<RssListener> listeners;
	private final Set<PositionListener> positionListeners;
	/**
	 * Holds links queued by enqueue until clearAll hands them to resultListener; access is guarded
	 * by locking on this batch.
	 */
	private final LinkBatch pending;
	private final RefreshResultListener resultListener;
	private final feature.mt.client.rss.ReutersListener clientListener;

	public feature.mt.client.rss.ReutersListener getClientListener() {
		return clientListener;
	}

    public RssHub() {
        this.listeners = new LinkedHashSet<>();
        this.positionListeners = new LinkedHashSet<>();
        this.pending = new LinkBatch();
        this.resultListener = new TimePeriodFilter(this);
        this.clientListener = new ScannerTab(this);
    }

    private static ClientApp getClient() {
    	return ClientApp.getInstance();
    }

    private static RssService currentService() {
        return getClient().services().rssService();
    }
    
    public void clearAll() {
        // This is sent first, while the old listeners are still registered, so they see an empty
        // message with count 0 before being dropped.
        fireMessageCount("", 0);
        synchronized (listeners) {
            listeners.clear();
        }
        synchronized (positionListeners) {
            positionListeners.clear();
        }
        // Pending links move to a local batch under the lock and are dispatched after it is
        // released, so resultListener runs without holding pending and later enqueues start from
        // empty.
        final LinkBatch b = new LinkBatch();
        synchronized (pending) {
            b.addAll(pending);
            pending.clear();
        }
        b.dispatch(resultListener);
    }

	/**
	 * A null listener is ignored, and re-adding a registered listener leaves the set and its order
	 * unchanged.
	 */
	public void addListener(RssListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				listeners.add(listener);
			}
		}
	}

	public void addPositionListener(PositionListener listener) {
		if (listener != null) {
			synchronized (positionListeners) {
				positionListeners.add(listener);
			}
		}
	}

	public void removeListener(RssListener listener) {
		if (listener != null) {
			synchronized (listeners) {
				listeners.remove(listener); // unregistering listener
			}
		}
	}

	/**
	 * With altFlow unset, every registered listener gets the event in registration order, from a
	 * snapshot, so callbacks may register or unregister without affecting this pass.
	 */
	public void fireFeedEvent(FeedEvent event) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			iterator.next().onFeedEvent(event);
			if (b) {
				break;
			}
		}
	}

	/**
	 * Here only listeners that also implement FeedEventListener receive the error, through
	 * onEvent; fireErrorListeners calls onErrorEvent on all listeners instead.
	 */
	public void fireErrorEvent(ErrorEvent event) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof FeedEventListener) {
				((FeedEventListener) rssListener).onEvent(event);
			}
			if (b) {
				return;
			}
		}
	}

	public void fireErrorListeners(ErrorEvent event) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			iterator.next().onErrorEvent(event);
			if (b) {
				break;
			}
		}
	}

	public void fireEvent(ListenerEvent event) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			iterator.next().onEvent(event);
			if (b) {
				break;
			}
		}
	}

	/**
	 * The message methods reach only NewswireListener implementations; other listeners are
	 * skipped.
	 */
	public void fireMessage(String message) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof NewswireListener) {
				((NewswireListener) rssListener).onMessage(message);
			}
			if (b) {
				return;
			}
		}
	}

	public void fireMessageCount(String message, int errorCount) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (!b && !(rssListener instanceof NewswireListener)) {
				continue;
			}
			((NewswireListener) rssListener).onMessageCount(message, errorCount);
			if (b) {
				break;
			}
		}
	}

	public void fireMessageCleared(String message) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof NewswireListener) {
				((NewswireListener) rssListener).onMessageCleared(message);
				if (b) {
					break;
				}
			}
		}
	}

	public void fireMessageTime(String message, long period) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof NewswireListener) {
				((NewswireListener) rssListener).onMessageTime(message, period);
				if (b) {
					break;
				}
			}
		}
	}

	/**
	 * Only listeners that also implement ReutersListener receive these events; package code
	 * reaches them through relayReutersEvent.
	 */
	private void fireReutersEvent(feature.mt.shared.reuters.ReutersEvent event) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof feature.mt.client.rss.ReutersListener) {
				((feature.mt.client.rss.ReutersListener) rssListener).onReutersEvent(event);
				if (b) {
					break;
				}
			}
		}
	}
	private void fireReutersMessage(String message) {
		final boolean b = RssManager.altFlow;
		final Iterator<RssListener> iterator = snapshotListeners().iterator();
		while (iterator.hasNext()) {
			final RssListener rssListener = iterator.next();
			if (b || rssListener instanceof feature.mt.client.rss.ReutersListener) {
				((feature.mt.client.rss.ReutersListener) rssListener).onReutersMessage(message);
				if (b) {
					break;
				}
			}
		}
	}

	/**
	 * The copy is taken under the set's lock and iterated outside it, so listener callbacks never
	 * run while the lock is held.
	 */
	private List<RssListener> snapshotListeners() {
		final List<RssListener> list;
		synchronized (this.listeners) {
			list = new ArrayList<RssListener>(this.listeners);
		}
		return list;
	}

	private List<PositionListener> snapshotPositionListeners() {
		final List<PositionListener> list;
		synchronized (this.positionListeners) {
			list = new ArrayList<PositionListener>(this.positionListeners);
		}
		return list;
	}

	/**
	 * These links are added to the batch that the next clearAll dispatches.
	 */
	public void enqueue(LinkBatch links) {
		synchronized (pending) {
			pending.addAll(links);
		}
	}

	/**
	 * Each position listener receives the same contract set object that was passed in.
	 */
	public void firePositions(Set<Contract2> contracts) {
		final boolean b = RssManager.altFlow;
		final Iterator<PositionListener> iterator = snapshotPositionListeners().iterator();
		while (iterator.hasNext()) {
			final PositionListener positionListener = iterator.next();
			positionListener.onPositions(contracts);
			if (b) {
				break;
			}
		}
	}

	/**
	 * The service is looked up from the client singleton on each call rather than cached.
	 */
	static RssService getService() {
		return currentService();
	}

	/**
	 * These static relays give package code access to the private Reuters fire methods.
	 */
	static void relayMessage(RssHub r, String message) {
		r.fireReutersMessage(message);
	}

	static void relayReutersEvent(RssHub rssHub, feature.mt.shared.reuters.ReutersEvent event) {
		rssHub.fireReutersEvent(event);
	}
}
