/*
 * Receives either a collection of contracts or plain text to show.
 */
package feature.rss.newswire;

import java.util.Collection;

import jclient.Contract2;

public interface TickerListener {

  void showTickers(Collection<Contract2> contracts);
  void showText(String text);

}
