/*
 * Groups FeedResult listeners by URL while a fetch for that URL is pending. Once the feed arrives,
 * it delivers the feed to all of them through one dispatcher. All public methods lock on the
 * instance, so adding and delivering for the same URL cannot interleave.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.HashMap;
import java.util.Map;

import jutils.ArrayUtils;

/**
 * holds the pending link batches by URL
 * 
 *
 */
class PendingLinks {
	/**
	 * A URL key exists only between its first addLink and the delivery or removal for that URL.
	 */
	private final Map<String, LinkBatch> pendingLinks;
	final FeedRetriever fetcher;

	private PendingLinks(FeedRetriever fetcher) {
		this.fetcher = fetcher;
		pendingLinks = new HashMap<>();
	}

	public synchronized void addLink(String url, FeedResult listener) {
		linksFor(url).add(listener);
	}

	public synchronized void deliverFeed(String url, SyndFeed feed) {
        final boolean b = RssManager.altFlow;
        // Removing the batch before dispatch delivers it exactly once; links added later for the
        // same URL form a new batch.
        final LinkBatch links = this.removeLinks(url);
        LinkBatch target = links;
        Label_found: {
            if (!b) {
                if (target == null) {
                    break Label_found;
                }
                target = links;
            }
            target.dispatch(new FeedResultDispatcher(this, feed));
            if (!b) {
                return;
            }
        }
        // Reached when no batch was pending for the URL, for example on a second delivery for it.
        ArrayUtils.warning("can't find links for [" + url + "]");
    }

	public synchronized LinkBatch removeLinks(String url) {
		return pendingLinks.remove(url);
	}

	/**
	 * Not synchronized itself, so it is called only from addLink while the instance lock is held.
	 */
	private LinkBatch linksFor(String url) {
		LinkBatch links = pendingLinks.get(url);
		if (!RssManager.altFlow) {
			if (links == null) {
				links = new LinkBatch();
				pendingLinks.put(url, links);
			}
		}
		return links;
	}

	PendingLinks(FeedRetriever fetcher, RetrieverAccess access) {
		this(fetcher);
	}
}
