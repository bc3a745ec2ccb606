/*
 * For a loadable news entry and a non-empty link, starts a FeedFetchTask for the link through
 * ArrayUtils.execute; with RssUtil.FLAG clear, an entry that is not loadable is dropped.
 */
package feature.rss;

import jutils.ArrayUtils;

final class StatusCallback implements LinkCallback
{
   final NewsEntry news;
   final Object token;

   StatusCallback(NewsEntry news, Object token)
   {
      this.news = news;
      this.token = token;
   }

   @Override
   public void onLink(String link, String title)
   {
      boolean bypass = RssUtil.FLAG;

      if(!bypass)
         if(!news.isLoadable())
         return;
      boolean ret = ArrayUtils.isNotEmpty(link);
      if (ret)
         ArrayUtils.execute(new FeedFetchTask(this, link));
   }
}
