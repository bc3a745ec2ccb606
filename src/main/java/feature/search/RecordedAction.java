/*
 * Replays one recorded action and reports its outcome through the given LocateListener.
 */
package feature.search;

/**
 * A user action recorded for search (opening a page, a menu item, a dialog): replaying it does
 * the same again and tells the listener how it went.
 */
public interface RecordedAction {
  void replay(LocateListener listener);
}
