package jclient;

/**
 * The source a menu item is made for (the view whose selection the item acts on); a menu made
 * with no source acts on the current selection (jclient.popup.TickerPopupMenu's neutral combo item).
 */
public interface MenuSource {
}
