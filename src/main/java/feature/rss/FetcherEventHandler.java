/*
 * Dispatches ROME fetcher events for one FeedRetriever. With RssUtil.FLAG clear, polled events are
 * ignored, retrieved feeds go to handleFeedOf, unchanged feeds are served from the cache via
 * loadCachedFeedOf, and any other type is logged as unrecognized.
 */
package feature.rss;

import com.sun.syndication.fetcher.FetcherEvent;
import com.sun.syndication.fetcher.FetcherListener;

import jutils.ArrayUtils;

class FetcherEventHandler implements FetcherListener {
   final FeedRetriever retriever;

   FetcherEventHandler(FeedRetriever retriever) {
      this.retriever = retriever;
   }

   public void fetcherEvent(FetcherEvent event) {
      boolean bypass = RssUtil.FLAG;
      String eventType = event.getEventType();
      if(!bypass) 
         if (FetcherEvent.EVENT_TYPE_FEED_POLLED.equals(eventType))
            return;
            // Runs for every non-polled event; the return above belongs only to the polled check.
            if(!bypass)
               if (FetcherEvent.EVENT_TYPE_FEED_RETRIEVED.equals(eventType)) {
               FeedRetriever.handleFeedOf(retriever, event.getUrlString(), event.getFeed());
               return;
            }
      
      if(bypass)
         ArrayUtils.warning("FEED_UNCHANGED");
      else
      if (!bypass)
         if (FetcherEvent.EVENT_TYPE_FEED_UNCHANGED.equals(eventType)) {
         FeedRetriever.loadCachedFeedOf(retriever, event.getUrlString());

         return;
      }
      ArrayUtils.warning("unrecognized event [" + eventType + "]");
   }
}
