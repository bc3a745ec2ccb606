/*
 * Single-method listener that receives ErrorEvent notifications.
 */
package feature.rss;

public interface FeedEventListener
{
   public void onEvent(ErrorEvent evt);
}
