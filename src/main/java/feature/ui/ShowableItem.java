/*
 * Declares an item that reports availability, can be shown or hidden, and places its component.
 */
package feature.ui;

/** An item of a panel the user can show or hide (a toolbar's or view's part). */
public interface ShowableItem {
  boolean isAvailable();

  void setShown(boolean shown);

  /** Puts the item's component into the host. */
  void addTo(ComponentHost host);
}
