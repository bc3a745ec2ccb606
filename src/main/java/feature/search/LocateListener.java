/*
 * Callback for the end of a locate: onComplete with a code, or onError with a message.
 */
package feature.search;

/**
 * Told how locating a search result ended: the page or row it points to was opened (with a code,
 * 0 when opened, 1 when an open window was brought to front) or could not be.
 */
public interface LocateListener {

  void onComplete(int code);

  void onError(String message);
}
