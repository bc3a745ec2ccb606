/*
 * Orders NewsEntry values in reverse of RssUtil.compare by swapping the arguments.
 */
package feature.rss;

import java.util.Comparator;

final class ReverseComparator implements Comparator<NewsEntry>
{
   @Override
   public int compare(NewsEntry a, NewsEntry b)
   {
      return RssUtil.compare(b, a);
   }
}
