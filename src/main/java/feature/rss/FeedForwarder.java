/*
 * Hands every feed the retriever delivers, with its FeedResult, to the service's aggregator
 * registry through onFeed.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

class FeedForwarder implements FeedReceiver {
   final RssService service;

   FeedForwarder(RssService service) {
      this.service = service;
   }

   @Override
   public void receive(FeedResult feedResult, SyndFeed feed) {
      RssService.getAggregatorRegistryOf(service).onFeed(feedResult, feed);
   }
}
