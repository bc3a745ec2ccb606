/*
 * Callback through which a menu item brings itself up to date.
 */
package veldaren;

/**
 * A menu item that updates its text or state each time its menu opens.
 */
public interface RefreshableMenuItem {

   void refresh();
}
