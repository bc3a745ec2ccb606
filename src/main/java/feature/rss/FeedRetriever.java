/*
 * Fetches feeds over HTTP with the ROME fetcher and routes the results to the FeedResult entries
 * waiting on each URL. fetch records the URL in PendingLinks and starts retrieval; the fetcher
 * reports through FetcherEventHandler, which calls handleFeedOf for a retrieved feed or
 * loadCachedFeedOf for an unchanged one. Both of those paths deliver through PendingLinks. The
 * listener is registered at construction; stopListening and startListening detach and re-add it.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FeedFetcher;
import com.sun.syndication.fetcher.FetcherListener;
import com.sun.syndication.fetcher.impl.FeedFetcherCache;
import com.sun.syndication.fetcher.impl.HashMapFeedInfoCache;
import com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;
import com.sun.syndication.fetcher.impl.SyndFeedInfo;

import feature.rss.reuters.ReutersSettings;

import java.net.MalformedURLException;
import java.net.URL;

import jclient.ClientApp;

import jutils.ArrayUtils;

public class FeedRetriever
{
   /**
    * Per-URL feed info shared with the fetcher; loadCachedFeed reads it back when a feed is
    * reported unchanged.
    */
   private final FeedFetcherCache feedCache = HashMapFeedInfoCache.getInstance();
   private final FeedFetcher feedFetcher = new HttpURLFeedFetcher(feedCache);
   /**
    * Holds the FeedResults waiting per URL until a feed is delivered or the link is dropped.
    */
   private final PendingLinks entryHandler = new PendingLinks(this, null);
   private final FetcherListener listener = new FetcherEventHandler(this);
   private final FeedReceiver feedHandler;

   private static ClientApp getClient() {
      return ClientApp.instance();
   }
   public FeedRetriever(FeedReceiver handler) {
      feedHandler = handler;
      feedFetcher.addFetcherEventListener(listener);
   }
   
   public void stopListening() {
      feedFetcher.removeFetcherEventListener(listener);
   }

   public void startListening() {
      feedFetcher.addFetcherEventListener(listener);
   }
   
   /**
    * With RssUtil.FLAG clear, only enabled results are fetched. The link is registered before
    * retrieveFeed so the fetcher's event for this URL can find it; on failure the error text goes
    * onto the result, the pending link is dropped, and the cause is rethrown inside
    * FeedFetchException.
    */
   public void fetch(FeedResult feedResult) throws FeedFetchException {
      boolean bypass = RssUtil.FLAG;
      if(bypass || feedResult.isEnabled()) {
         String source = feedResult.getUrl();
         entryHandler.addLink(source, feedResult);
         try {
            if(!bypass) {
               if (getClient().getOptions().isLogEnabled()) {
                  ArrayUtils.info("Retrieve news from " + source);
               }
               // A malformed URL string throws here and takes the catch path below.
               feedFetcher.retrieveFeed(new URL(source));
            }
         } catch (Exception ex) {
            // Quiet mode only silences the log line; the error is still recorded and rethrown.
            if(!bypass)
               if(!ReutersSettings.isQuietMode())
               ArrayUtils.info("failed to read url [" + source + "] reason:" + ex.toString());
            feedResult.setError(ex.toString());
            entryHandler.removeLinks(source);
            throw new FeedFetchException(ex);
         }
      }
      
   }
   
   /**
    * Replaces any cached info for the result's URL with an empty SyndFeedInfo; a malformed URL is
    * only logged.
    */
   void cacheFeedInfo(FeedResult feedResult) {
      try {
         ((HashMapFeedInfoCache) feedCache).setFeedInfo(new URL(feedResult.getUrl()),
               new SyndFeedInfo());
      } catch (MalformedURLException e) {
         ArrayUtils.logException(e);
      }
   }

   private void handleFeed(String urlString, SyndFeed feed) {
      entryHandler.deliverFeed(urlString, feed);
   }

   /**
    * Handles an unchanged feed: with RssUtil.FLAG clear, a cached copy is delivered if one exists,
    * otherwise the pending links are removed. Any exception, such as a malformed URL, is logged
    * and also removes them.
    */
   private void loadCachedFeed(String urlString) {
      boolean bypass = RssUtil.FLAG;
      try {
         SyndFeedInfo feedInfo = feedCache.getFeedInfo(new URL(urlString));
         if(!bypass)
            if (feedInfo != null) {
            entryHandler.deliverFeed(urlString, feedInfo.getSyndFeed());
            if(!bypass)
               if(!bypass)
                  return;
         } else
            entryHandler.removeLinks(urlString);
      } catch (Exception e) {
         ArrayUtils.logException(e);
         entryHandler.removeLinks(urlString);
      }
   }

   /**
    * Package-level entry points that let FetcherEventHandler reach the private handlers.
    */
   static void handleFeedOf(FeedRetriever retriever, String urlString, SyndFeed feed) {
      retriever.handleFeed(urlString, feed);
   }

   static void loadCachedFeedOf(FeedRetriever retriever, String urlString) {
      retriever.loadCachedFeed(urlString);
   }

   /**
    * Exposes the receiver given to the constructor to other classes in the package.
    */
   static FeedReceiver getFeedHandlerOf(FeedRetriever retriever) {
      return retriever.feedHandler;
   }
}
