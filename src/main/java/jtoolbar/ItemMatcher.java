/*
 * Predicate over ToolbarItem, with one method that decides a match.
 */
package jtoolbar;

/**
 * Picks the toolbar item a saved item stands for.
 */
interface ItemMatcher {

    boolean matches(ToolbarItem item);
}
