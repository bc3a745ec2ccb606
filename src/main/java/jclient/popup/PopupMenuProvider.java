/*
 * One callback that adds entries to a window popup menu before it shows.
 */
package jclient.popup;

/** Adds its own entries to a window popup menu that is about to show. */
public interface PopupMenuProvider {

    void populate(WindowPopupMenu menu);
}
