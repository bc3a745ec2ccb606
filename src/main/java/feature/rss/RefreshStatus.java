/*
 * Collects the progress, per-source article counts and status text of a feed refresh, and pushes
 * them to registered listeners. onProgress stores the value and fans it out with the source's
 * name. reportAborted and reportCompleted reset progress, stamp the time and build a message from
 * the summed count.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jutils.TradingTime;

/**
 * refresh status description holder
 */
public class RefreshStatus {
	private final Set<RefreshStatusListener> listeners;
	/**
	 * These per-source counts feed the totals shown in the completed and aborted messages.
	 */
	private final SourceCounter counts;
	private String refreshTime;
	private String statusMessage;
	private int progress;

    public String getStatusMessage() {
    	return statusMessage;
    }

    public void resetCounts() {
        counts.clear();
    }

    /**
     * Progress is stored before notifying, because notifyProgress reads the field rather than a
     * parameter.
     */
    public void onProgress(int progress, int invOrder, ListenerEvent2 sourceId) {
        this.progress = progress;
        notifyProgress(invOrder, sourceId.getName());
    }

    public void addCount(FeedContract id, int newArticleCount) {
        counts.addCount(id, newArticleCount);
    }

    /**
     * Unlike resetCounts, this also drops every listener.
     */
    public void reset() {
    	counts.clear();
    	listeners.clear();
    }

    public void removeCount(FeedContract id) {
        counts.removeCount(id);
    }

    public RefreshStatus() {
        this.listeners  = new HashSet<>();
        this.counts = new SourceCounter(null);
        this.refreshTime = null;
        this.statusMessage = "";
        this.progress = 0;
    }

    public void reportAborted() {
    	progress = 0;
    	refreshTime = TradingTime.formatNow();
    	// Progress returns to 0 and the time is stamped first, so listeners get text such as
    	// "Refresh aborted at <time>; 3 new articles".
    	statusMessage = "Refresh aborted at " + refreshTime + "; " + describeCount(counts.total());
    	notifyStatus(statusMessage);
    }

    public void reportCompleted() {
    	progress = 0;
    	refreshTime = TradingTime.formatNow();
    	statusMessage = "Refresh completed successfully at " + refreshTime + "; " + describeCount(counts.total());
    	notifyStatus(statusMessage);
    }

    /**
     * For example, 0 gives "no new articles", 1 gives "one new article" and 5 gives "5 new
     * articles".
     */
    private static String describeCount(int total) {
    	if (!RssManager.altFlow && total == 0) {
    		return "no new articles";
    	}
    	return total == 1 ? "one new article" : (total + " new articles");
    }

	void appendTo(StringBuffer sb) {
		sb.append("status provider listener count [" + listeners.size() + "]\n");
	}

	public void addListener(RefreshStatusListener listener) {
		listeners.add(listener);
	}

	public void removeListener(RefreshStatusListener listener) {
		listeners.remove(listener);
	}

	private void notifyProgress(int invOrder, String sourceId) {
		final boolean b = RssManager.altFlow;
		// Listeners are called on a copy of the set, so a listener may add or remove listeners
		// during its callback.
		final Iterator<RefreshStatusListener> iterator = new HashSet<RefreshStatusListener>(listeners).iterator();
		while (iterator.hasNext()) {
			iterator.next().onProgress(this.progress, invOrder, sourceId);
			if (b) {
				return;
			}
		}
	}

	private void notifyStatus(String statusMessage) {
		final boolean b = RssManager.altFlow;
		final Iterator<RefreshStatusListener> iterator = new HashSet<RefreshStatusListener>(listeners).iterator();
		while (iterator.hasNext()) {
			iterator.next().onStatus(statusMessage);
			if (b) {
				return;
			}
		}
	}
}
