/*
 * Read-only view of a feed's title, link, config, and its visibility, sorting, filtering, polling
 * and activity flags.
 */
package feature.rss;

public interface FeedOptions
{
   public String getTitle();

   public String getLink();

   public FeedConfig getConfig();

   public boolean isVisible();

   public boolean isSortable();

   public boolean isFiltered();

   public boolean isPolled();

   public boolean isActive();
}
