/*
 * LocateListener that relays each call, with its code or message unchanged, to the wrapped
 * listener and adds no handling of its own.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

/**
 * Passes the end of a replayed action on to the listener of the search row that asked.
 */
class SearchCallbackItem implements LocateListener {

  final SearchRowLocatorItem item;
  final LocateListener listener;

  SearchCallbackItem(SearchRowLocatorItem item, LocateListener listener) {
    this.item = item;
    this.listener = listener;
  }

  @Override
  public void onComplete(int code) {
    listener.onComplete(code);
  }

  @Override
  public void onError(String message) {
    listener.onError(message);
  }
}
