/*
 * Extends the RSS listener with two more callbacks: one for news service events and one for plain
 * text messages.
 */
package feature.mt.client.rss;

import feature.mt.shared.reuters.ReutersEvent;
import feature.rss.RssListener;

/**
 * An RSS listener that also hears the news service's own events and messages.
 */
public interface ReutersListener extends RssListener {

  void onReutersEvent(ReutersEvent event);

  void onReutersMessage(String message);
}
