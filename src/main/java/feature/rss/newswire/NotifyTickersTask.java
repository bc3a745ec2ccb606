/*
 * Sets the hub's ticker view to the contract array captured at construction, which is held by
 * reference and not copied.
 */
package feature.rss.newswire;

import jclient.Contract2;

class NotifyTickersTask implements Runnable {

  final Contract2[] tickers;
  final NewswireTickerHub listener;

  NotifyTickersTask(final NewswireTickerHub l, Contract2[] tk) {
    listener = l;
    tickers = tk;
  }

  @Override
  public void run() {
    listener.tickerView.setTickers(tickers);
  }
}
